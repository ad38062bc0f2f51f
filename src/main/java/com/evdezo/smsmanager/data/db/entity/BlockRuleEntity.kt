package com.evdezo.smsmanager.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import a6.BlockType
import com.evdezo.smsmanager.domain.model.BlockRule

@Entity(
    tableName = "block_rules",
    indices = [
        Index(value = ["type"]),
        Index(value = ["isEnabled"]),
    ]
)
data class BlockRuleEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "name") val name: String,
    override val type: String,
    @ColumnInfo(name = "pattern") override val pattern: String,
    override val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val description: String = "",
    val blockCount: Int = 0
) : sms.filter.BlockRule {
    /**
     * BlockType.valueOf throws IllegalArgumentException when type is not exactly a constant's
     * name, so stored types must use those names.
     */
    fun toDomain() = BlockRule(
        id = id,
        name = name,
        type = BlockType.valueOf(type),
        pattern = pattern,
        isEnabled = isEnabled,
        createdAt = createdAt,
        updatedAt = updatedAt,
        description = description,
        blockCount = blockCount
    )

    companion object
}
