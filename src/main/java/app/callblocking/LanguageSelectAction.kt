package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import app.viewmodel.SettingsViewModel

/** Choosing a language: kept in prefs "app_locale" (which the settings screen reads) and in settings, then the dialog closes. */
internal class LanguageSelectAction(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val dialogVisible: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(code: String) {
        context.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit().putString("code", code).apply()
        viewModel.setLanguageCode(code)
        dialogVisible.value = false
    }
}
