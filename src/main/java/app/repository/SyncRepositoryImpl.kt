package app.repository

import app.license.sync.RemoteSyncManager
import com.evdezo.smsmanager.domain.repository.ThemeStorage

/**
 * Implements ThemeStorage on top of the supplied RemoteSyncManager.
 */
class SyncRepositoryImpl(private val syncManager: RemoteSyncManager) : ThemeStorage
