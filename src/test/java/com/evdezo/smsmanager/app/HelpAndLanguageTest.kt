/*
 * Drives Settings and the inbox Help chip on the launcher activity at 400x900 dp. waitFor idles
 * the main looper inside compose.waitUntil until a node with matching text appears in the unmerged
 * tree. The language test compares the left edges of the Back icon and the Settings title before
 * and after choosing Farsi and recreating the activity. In a mirrored layout, Back lies to the
 * right of the title.
 */
package com.evdezo.smsmanager.app

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' About rows, the inbox's Help chip and the language choice, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class HelpAndLanguageTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The Settings screen counts as open once "Spam detection" is shown.
     */
    private fun openSettings() {
        waitFor(hasText("More"))
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Settings").performClick()
        waitFor(hasText("Spam detection"))
    }

    @Test
    fun settingsShowsTheVersion() {
        openSettings()
        // The version row lies below the visible area. Scrolling to "1.0.0" brings it into view
        // before the "Version" label is checked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("1.0.0"))
        compose.onNodeWithText("Version").assertExists()
    }

    @Test
    fun helpChipOpensTheFaq_aCardExpands() {
        waitFor(hasText("Help"))
        // The chip row scrolls sideways; Help comes last.
        compose.onNodeWithText("Help").performScrollTo().performClick()
        waitFor(hasText("Questions and answers"))
        val answer = "Your messages stay on this phone. The app reads them only to sort them into Inbox, Spam and Blocked."
        // The trust card shows the answer; the question's card shows it once opened.
        assertEquals(2, compose.onAllNodesWithText("Can I trust this app?").fetchSemanticsNodes().size)
        assertEquals(1, compose.onAllNodesWithText(answer).fetchSemanticsNodes().size)
        // onLast picks the second of the two question nodes, the expandable card. Once it opens,
        // the answer text should appear twice.
        compose.onAllNodesWithText("Can I trust this app?").onLast().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(answer).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun afterChoosingFarsiTheNextActivityLaysOutRightToLeft() {
        openSettings()
        // Compares left edges in root coordinates. In a left-to-right layout, Back sits to the
        // left of the title, so this returns false.
        fun backIsRightOfTitle() = compose.onNodeWithContentDescription("Back").getBoundsInRoot().left >
            compose.onNodeWithText("Settings").getBoundsInRoot().left
        assertFalse(backIsRightOfTitle())
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Choose language"))
        compose.onNodeWithText("Choose language").performClick()
        // The match is limited to the dialog, so the language name is tapped in the picker itself.
        compose.onNode(hasText("فارسی") and hasAnyAncestor(isDialog())).performClick()
        // The choice applies to the next activity, so the test recreates it before checking the
        // layout.
        compose.activityRule.scenario.recreate()
        waitFor(hasText("Spam detection"))
        assertTrue(backIsRightOfTitle())
    }
}
