package app.callblocking

import android.content.Context
import com.noads.app.R

// Shows a snackbar when no dialer app can handle the call intent
internal suspend fun dialNumberCoroutine(
    snackbarHostState: o0.w8_2,
    context: Context,
) {
    val tmp0 = snackbarHostState
    // The text comes from string resources, so it follows the device language.
    val tmp1_0 = context.getString(R.string.no_dialer_available)
    o0.w8_2.b(tmp0, tmp1_0)
}
