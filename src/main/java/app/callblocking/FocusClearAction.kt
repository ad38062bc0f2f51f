/*
 * Keyboard action callback: whichever IME action fires, it clears focus through the FocusManager
 * and ignores the scope.
 */
package app.callblocking

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class FocusClearAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {

        override fun invoke(scope: KeyboardActionScope) {
            focusManager.clearFocus()
        }
    }
