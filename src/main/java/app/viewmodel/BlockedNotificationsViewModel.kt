/*
 * Gives a screen the list of blocked notifications and a loading flag. At construction it starts
 * one coroutine that collects the repository's observe flow. Each new list goes to
 * ListLoadedCollector, together with this view model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdezo.smsmanager.domain.model.BlockedNotification
import app.notification.ClearBlockedUseCase
import app.notification.DeleteBlockedNotificationUseCase
import app.notification.ObserveBlockedNotificationsUseCase
import app.repository.BlockedNotificationRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BlockedNotificationsViewModel(
    private val observeBlocked: ObserveBlockedNotificationsUseCase,
    deleteBlocked: DeleteBlockedNotificationUseCase,
    clearBlocked: ClearBlockedUseCase,
) : ViewModel() {

    @JvmField internal val _blockedNotifications = MutableStateFlow<List<BlockedNotification>>(emptyList())
    /**
     * Each read wraps the backing flow in a new read-only view, so callers cannot set values
     * through it.
     */
    val blockedNotifications: StateFlow<List<BlockedNotification>> get() = _blockedNotifications.asStateFlow()

    /**
     * Starts true so the screen shows loading until the first emission arrives.
     */
    @JvmField internal val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> get() = _isLoading.asStateFlow()

    /**
     * The repository is cast to BlockedNotificationRepositoryImpl, so any other implementation
     * throws ClassCastException. distinctUntilChanged drops a list equal to the one before it, so
     * the collector sees only changes.
     */
    init {
        // Observe blocked notifications from the repository
        viewModelScope.launch {
            (observeBlocked.repository as BlockedNotificationRepositoryImpl).observe().distinctUntilChanged()
                .collect(ListLoadedCollector(this@BlockedNotificationsViewModel))
        }
    }

}
