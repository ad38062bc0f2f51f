/*
 * Callback that shows a menu by passing true for the flag to setMenuVisible.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private class SetFlagAction(val flag: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    setMenuVisible(flag, true)
  }
}
