package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationBlockerConfig
import app.notification.NotificationBlockerPrefs
import app.notification.ObserveBlockedNotificationsUseCase
import app.repository.BlockedNotificationRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the notification blocker settings screen.
 * Exposes the filter rules state and the number of blocked notifications.
 */
class NotificationBlockerViewModel(
    prefs: NotificationBlockerPrefs,
    observeBlocked: ObserveBlockedNotificationsUseCase
) : ViewModel() {

    // Filter rules state - observed from NotificationBlockerPrefs, starting with the stored rules
    val filterRules: StateFlow<NotificationBlockerConfig> = prefs.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), prefs.load())
    
    // Number of blocked notifications
    @JvmField internal val _blockedCount = MutableStateFlow(0)
    /**
     * Starts at 0, so it reads 0 until the first emission arrives, even if blocked notifications
     * exist.
     */
    val blockedCount: StateFlow<Int> get() = _blockedCount.asStateFlow()

    /**
     * Each emission replaces the count with the list size.
     */
    init {
        // Observe blocked notifications to count
        viewModelScope.launch {
            // Accessing repository flow via use case
            (observeBlocked.repository as BlockedNotificationRepositoryImpl).observe()
                .collect(ListSizeCollector(this@NotificationBlockerViewModel))
        }
    }
}
