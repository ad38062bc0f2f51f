/*
 * Launches RespondViaMessageActivity directly with an ACTION_SENDTO smsto: intent. It checks that
 * the compose screen shows the recipient taken from the URI and the text taken from EXTRA_TEXT.
 * The empty compose rule starts no activity of its own but attaches to the one ActivityScenario
 * launches, and use closes the scenario after the checks.
 */
package com.evdezo.smsmanager.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RespondViaMessageActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun smstoIntentOpensTheComposeScreenPrefilled() {
        // setClass targets the activity explicitly, so no intent resolution is involved.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5551234")).putExtra(Intent.EXTRA_TEXT, "See you")
            .setClass(ApplicationProvider.getApplicationContext(), RespondViaMessageActivity::class.java)
        ActivityScenario.launch<RespondViaMessageActivity>(intent).use {
            // "5551234" is the part of the smsto: URI after the scheme, shown as the recipient.
            compose.onNodeWithText("5551234").assertExists()
            compose.onNodeWithText("See you").assertExists()
        }
    }
}
