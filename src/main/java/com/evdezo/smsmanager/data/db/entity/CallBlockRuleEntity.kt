/*
 * Defines the Room table that stores call-blocking patterns.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each pattern may appear only once, so inserting a duplicate conflicts on the unique index.
 */
@Entity(
    tableName = "call_block_rules",
    indices = [Index(value = ["pattern"], unique = true)]
)
data class CallBlockRuleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val pattern: String,
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis()
)
