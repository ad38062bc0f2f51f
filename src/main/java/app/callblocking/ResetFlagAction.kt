package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Creating this lambda changes nothing; each call sets isOpenFlag to false.
 */
private fun ResetFlagAction(isOpenFlag: MutableState<Boolean>): () -> Unit = {
    isOpenFlag.value = false
}
