/*
 * Holds an allow rule's pattern, enabled flag, name and description, and exposes pattern and
 * isEnabled through AllowRule; both timestamps default to construction time.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.PrimaryKey
import sms.filter.AllowRule

data class AllowRuleEntity(
    @PrimaryKey val id: String,
    override val pattern: String,
    val name: String = "",
    override val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val description: String = ""
) : AllowRule
