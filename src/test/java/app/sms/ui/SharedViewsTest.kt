/*
 * Compose UI test for the shared empty, error and loading views. It renders all three in one
 * column under the light theme, checks their texts, clicks the empty view's action and the error
 * view's retry once each, and then checks that each callback ran exactly once.
 */
package app.sms.ui

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A 1400dp-tall window leaves room for all three views stacked in one column.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SharedViewsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun emptyErrorAndLoadingViewsShowTheirTextAndTakeTheirClicks() {
        // These counters are bumped by the two callbacks and read at the end, showing that each
        // click reached its own callback.
        var actions = 0
        var retries = 0
        rule.setContent {
            AppTheme.ThemedContent(darkTheme = false) {
                Column {
                    EmptyStateView(Icons.Filled.Inbox, "No messages", "Nothing here yet", "New message", { actions++ })
                    ErrorView("Network down", { retries++ })
                    LoadingView()
                }
            }
        }
        rule.onNodeWithText("No messages").assertIsDisplayed()
        rule.onNodeWithText("Nothing here yet").assertIsDisplayed()
        rule.onNodeWithText("New message").performClick()
        // ErrorView shows this heading alongside the message passed in.
        rule.onNodeWithText("Something went wrong").assertIsDisplayed()
        rule.onNodeWithText("Network down").assertIsDisplayed()
        rule.onNodeWithText("Retry").performClick()
        // No message: the loading text comes from R.string.loading.
        rule.onNodeWithText("Loading…").assertIsDisplayed()
        // The empty view's button ran only the actions callback, and Retry ran only the retries
        // callback.
        assertEquals(1, actions)
        assertEquals(1, retries)
    }
}
