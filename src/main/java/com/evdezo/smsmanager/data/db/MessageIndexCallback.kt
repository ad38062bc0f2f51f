package com.evdezo.smsmanager.data.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class MessageIndexCallback : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        // Composite indexes on messages by thread and time, created on every
        // open (idempotent IF NOT EXISTS). Failures are swallowed so a schema
        // quirk can't crash the app on startup.
        try {
            // The thread, status and time index serves lookups filtered by both thread and status,
            // newest first. The second index covers lookups by thread alone.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS index_messages_thread_status_time " +
                    "ON messages (thread_id, status, timestamp DESC)"
            )
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS index_messages_thread_time " +
                    "ON messages (thread_id, timestamp DESC)"
            )
        } catch (e: Exception) {
            // Not fatal — queries just run without the indexes.
        }
    }
}
