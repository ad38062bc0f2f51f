package app.data

import app.result.Result
import com.evdezo.smsmanager.domain.model.BlockedNotification

/** Log of notifications the blocker dismissed; BlockedNotificationRepositoryImpl stands behind it. */
interface BlockedNotificationRepository {
    suspend fun insertBlockedNotification(notification: BlockedNotification): Result<Unit>
}
