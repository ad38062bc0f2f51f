/*
 * Thin composable that hands the screen state and both view models straight to
 * ComposeSupport.ConversationListRoute.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import app.viewmodel.LicenseViewModel
import app.viewmodel.SettingsViewModel

@Composable
private fun SmsScreenContent(state: d4.m_2, viewModel: SettingsViewModel, callbacks: LicenseViewModel) {
  ComposeSupport.ConversationListRoute(state, viewModel, callbacks)
}
