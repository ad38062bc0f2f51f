/*
 * Records blocked notifications through the database's DAO and exposes the stored log as a flow.
 * Writes go through safeCall, which returns any exception as a Result failure instead of throwing
 * it. observe hands the DAO's stream to BlockedNotificationsFlow.
 */
package app.repository

import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity
import com.evdezo.smsmanager.domain.model.BlockedNotification
import app.data.BlockedNotificationRepository
import app.result.AppError
import app.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Repository implementation for blocked notifications.
 */
class BlockedNotificationRepositoryImpl(
    database: AppDatabase
) : BlockedNotificationRepository {

    /**
     * The DAO is fetched once, at construction, and shared by every call.
     */
    private val blockedNotificationDao = database.blockedNotificationDao()

    // ===== Mutations =====

    override suspend fun insertBlockedNotification(notification: BlockedNotification): Result<Unit> =
        safeCall {
            // Each domain field, including id, is copied unchanged into a new entity.
            blockedNotificationDao.insert(
                BlockedNotificationEntity(
                    id = notification.id,
                    packageName = notification.packageName,
                    title = notification.title,
                    text = notification.text,
                    appLabel = notification.appLabel,
                    reason = notification.reason,
                    timestamp = notification.timestamp
                )
            )
        }

    // ===== Queries =====

    /** The whole log, newest first, re-emitted on every change. */
    fun observe(): Flow<List<BlockedNotification>> = BlockedNotificationsFlow(blockedNotificationDao.observeAll())

    /**
     * The failure message is fixed to the blocked-notification wording, whatever block ran.
     */
    private inline fun safeCall(block: () -> Unit): Result<Unit> = try {
        block()
        // Success is built only after block returns normally.
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to record blocked notification: ${e.message}", e))
    }
}
