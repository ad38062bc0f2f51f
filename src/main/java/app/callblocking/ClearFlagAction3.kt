/*
 * Callback that resets a shared Compose boolean state to false when invoked.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private class ClearFlagAction3(val flag: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    flag.value = false
  }
}
