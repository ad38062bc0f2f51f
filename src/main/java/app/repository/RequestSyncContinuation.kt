/*
 * Runs a system sync and always clears isSyncing, even when the sync throws.
 */
package app.repository

internal suspend fun MessageRepositoryImpl.requestSyncBlock(
) {
    try
    {
        performSystemSync()
    }
    finally
    {
        isSyncing = false
    }
}
