/*
 * Takes a BlockedNotificationRepository but does not keep it; declares no members.
 */
package app.notification

import app.data.BlockedNotificationRepository

class ClearBlockedUseCase(repository: BlockedNotificationRepository)
