/*
 * Maps the activity_type table: an auto-numbered id, a type name kept unique by an index, and
 * creation and update times stored as longs.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 学习活动类型实体
 */
@Entity(
    tableName = "activity_type",
    indices = [Index(value = ["type_name"], unique = true)]
)
/**
 * Inserting a second row with an existing typeName breaks the unique index; an id of 0 lets SQLite
 * assign one on insert.
 */
data class ActivityTypeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "type_name")
    val typeName: String,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
