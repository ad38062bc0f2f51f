/*
 * Stores a spam pattern as a Room row in the spam_patterns table, exposes pattern and isRegex
 * through SpamPattern2, and converts itself to the domain SpamPattern.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdezo.smsmanager.domain.model.SpamPattern
import sms.filter.SpamPattern as SpamPattern2

@Entity(tableName = "spam_patterns")
data class SpamPatternEntity(
    @PrimaryKey val id: String,
    override val pattern: String,
    override val isRegex: Boolean = false,
    val weight: Double = 1.0,
    val category: String = "general",
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val hitCount: Int = 0,
    val language: String = "en",
    val isDefault: Boolean = false
) : SpamPattern2 {
    /**
     * Arguments are passed by position, so their order must match the domain constructor; language
     * and isDefault are not carried over.
     */
    fun toDomain() = SpamPattern(
        id, pattern, isRegex, weight, category,
        isEnabled, createdAt, hitCount
    )

    companion object
}
