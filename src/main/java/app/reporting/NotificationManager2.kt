package app.reporting

import app.license.sync.RemoteSyncManager
import app.license.sync.reportSender

/** Reports a sender to the licence server; [reportDetails] is the category it is filed under. */
class NotificationManager2(private val syncManager: RemoteSyncManager) {
    suspend operator fun invoke(address: String, reportType: String?, reportDetails: String?) =
        syncManager.reportSender(address, reportDetails.orEmpty(), reportType.orEmpty())
}
