package app.links2

import com.evdezo.smsmanager.data.db.AppDatabase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Takes the database as a dependency without keeping a reference to it
 */
@Singleton
class SpamDatabaseHolder @Inject constructor(
    database: AppDatabase
)
