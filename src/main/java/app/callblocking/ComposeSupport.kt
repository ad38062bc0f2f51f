/*
 * Builds the settings screen route and the language dialog it opens. The route collects the
 * settings, status and license states from two view models and the notification blocker's stored
 * status, and works out which language to show. It then registers two activity result launchers
 * and passes all of these to SettingsScreenContent inside a Scaffold. When showLanguageDialog is
 * true, it also shows ShowItemDialog with the resolved language code.
 */
package app.callblocking

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.notification.NotificationBlockerPrefs
import app.locale.AppLocales
import app.viewmodel.LicenseViewModel
import app.viewmodel.SettingsViewModel
import com.noads.app.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Shows the language list in an alert dialog whose single button only dismisses, while choosing an
 * entry goes to onSelect.
 */
@Composable
fun ShowItemDialog(
    context: Context,
    selectedCode: String,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit
): Unit {
    // Theme colors are read here in composable scope and passed down as plain values to
    // LanguageOptionList.
    val primaryColor = MaterialTheme.colorScheme.primary
    val textColor = MaterialTheme.colorScheme.onSurface
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = SettingsScreen.cancelButtonContent) },
        title = SettingsScreen.chooseLanguageContent,
        text = { LanguageOptionList(selectedCode, onSelect, primaryColor, textColor) }
    )
}

@Composable
fun ConversationListRoute(
    navController: NavController,
    settingsViewModel: SettingsViewModel = koinViewModel(),
    licenseViewModel: LicenseViewModel = koinViewModel()
): Unit {
    val settingsState = settingsViewModel.settings.collectAsState()
    val statusState = settingsViewModel.status.collectAsState()
    val licenseState = licenseViewModel.license.collectAsState()
    val showLanguageDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val statusRepository: NotificationBlockerPrefs = koinInject()
    // Remembering the flow keeps the same instance across recompositions, so collectAsState does
    // not restart collection each time; load() supplies the value shown before the first emission.
    val statusFlow = remember { statusRepository.observe() }
    val statusEnabled = statusFlow.collectAsState(initial = statusRepository.load()).value.enabled

    // Saved language code, falling back to "fa" when missing or unsupported
    val savedCode = context.getSharedPreferences("app_locale", Context.MODE_PRIVATE).getString("code", null)
    // For example, a saved "en" that appears in AppLocales.languages is kept, while a null or
    // unlisted code such as "xx" becomes "fa".
    val languageCode =
        if (savedCode != null && AppLocales.languages.map { it.code }.contains(savedCode)) savedCode else "fa"
    val languageLabel = AppLocales.languages.firstOrNull { it.code == languageCode }?.label
    // If the resolved code has no entry in AppLocales.languages, the label is null and the summary
    // falls back to the system default string.
    val languageSummary = languageLabel ?: stringResource(R.string.system_default_label)

    // Results from this launcher go to ActivityResultHandler, while plainLauncher below discards
    // its results through NoOpActivityResult.
    val handledLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(settingsViewModel, context)
    )
    val plainLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NoOpActivityResult
    )

    Scaffold(
        topBar = { ConversationScaffoldContent(navController)() },
        content = { padding ->
            SettingsScreenContent(
                statusState,
                context,
                licenseViewModel,
                licenseState,
                navController,
                plainLauncher,
                settingsViewModel,
                settingsState,
                handledLauncher,
                statusEnabled,
                statusRepository,
                languageSummary,
                showLanguageDialog,
                padding
            )
        }
    )

    // The dismiss and select actions both receive showLanguageDialog, so either one can act on the
    // flag that controls this branch.
    if (showLanguageDialog.value) {
        // remember keeps one dismiss action for as long as the dialog stays in composition.
        val onDismiss = remember { DismissDialogAction(showLanguageDialog) }
        ShowItemDialog(
            context,
            languageCode,
            onDismiss,
            LanguageSelectAction(context, settingsViewModel, showLanguageDialog)
        )
    }
}
