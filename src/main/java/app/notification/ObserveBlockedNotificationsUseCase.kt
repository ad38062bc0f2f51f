package app.notification

import app.data.BlockedNotificationRepository

/** Hands the blocked-notification log to the view models, which observe it through [repository]. */
class ObserveBlockedNotificationsUseCase(val repository: BlockedNotificationRepository)
