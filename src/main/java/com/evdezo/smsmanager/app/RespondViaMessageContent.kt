package com.evdezo.smsmanager.app

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.callblocking.NewMessageScreen
import app.ui.theme.AppTheme

/**
 * RespondViaMessageActivity's content: the compose screen in the app theme, prefilled with
 * [recipient] and [body]; going back closes the activity.
 */
@Suppress("UNCHECKED_CAST")
class RespondViaMessageContent(recipient: String, body: String, activity: ComponentActivity) :
    (Composer, Int) -> Unit by (@Composable {
        AppTheme.ThemedContent { NewMessageScreen(address = recipient, threadName = body, onBack = activity::finish) }
    } as (Composer, Int) -> Unit)
