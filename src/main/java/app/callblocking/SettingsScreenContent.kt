/*
 * Renders the settings screen body inside the scaffold padding. While isLoading is true it shows a
 * full-size loading view. Otherwise it shows a lazy list built by SettingsListContent, followed by
 * one license-sync row. It keeps no state and only routes its arguments, some under different
 * names, to the list builder and the license row.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notification.NotificationBlockerPrefs
import app.sms.ui.LoadingView
import app.viewmodel.LicenseViewModel
import app.viewmodel.SettingsViewModel
import com.evdezo.smsmanager.domain.model.AppSettings
import app.navigation.NavigationController
import androidx.compose.ui.res.stringResource
import com.noads.app.R

/**
 * Parameter names differ from their use: selectedItemIndex is the blocking-enabled flag,
 * selectedPeerAddress is the notification-blocker preferences, searchQuery is the signature
 * string, expandedIndex is the dialog flag, and blockedCallCountObservable is the license UI
 * state.
 */
@Composable
internal fun SettingsScreenContent(
    isLoading: State<Boolean>,
    context: Context,
    licenseViewModel: LicenseViewModel,
    blockedCallCountObservable: State<LicenseViewModel.LicenseUiState>,
    navController: NavigationController,
    intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    settingsViewModel: SettingsViewModel,
    appSettings: State<AppSettings>,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    selectedItemIndex: Boolean,
    selectedPeerAddress: NotificationBlockerPrefs,
    searchQuery: String,
    expandedIndex: MutableState<Boolean>,
    padding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        // Reading isLoading.value here switches the whole body when loading ends; while it is
        // true, neither the settings rows nor the license row are composed.
        if (isLoading.value) {
            LoadingView(stringResource(R.string.loading_settings), modifier = Modifier.fillMaxSize())
        } else {
            // Zero content padding and zero spacing leave the rows flush, so the HorizontalDivider
            // items from SettingsListContent are the only separation between groups.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(0.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                SettingsListContent(
                    context = context,
                    navController = navController,
                    intentLauncher = intentLauncher,
                    viewModel = settingsViewModel,
                    settingsState = appSettings,
                    roleLauncher = resultLauncher,
                    blockingEnabled = selectedItemIndex,
                    blockSettings = selectedPeerAddress,
                    signature = searchQuery,
                    dialogVisible = expandedIndex
                )
                // Added after the settings rows in the same list, so the license row comes last
                // and scrolls with the rest.
                item { LicenseSyncItem(licenseViewModel, blockedCallCountObservable, context) }
            }
        }
    }
}
