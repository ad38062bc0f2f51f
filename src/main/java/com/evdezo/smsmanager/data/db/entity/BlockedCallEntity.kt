/*
 * Stores one blocked call's number and timestamp in blocked_calls; the default id of 0 lets Room
 * generate the key on insert.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "blocked_calls",
    indices = [
        Index(value = ["number"]),
        Index(value = ["timestamp"])
    ]
)
data class BlockedCallEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val number: String,
    val timestamp: Long
)
