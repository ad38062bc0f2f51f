/*
 * Implements ThemeStorage with a RemoteSyncManager and declares no members of its own.
 */
package app.repository

import app.license.sync.RemoteSyncManager
import app.data.ThemeStorage

class SyncRepositoryImpl(private val syncManager: RemoteSyncManager) : ThemeStorage
