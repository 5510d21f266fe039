/*
 * Maps the education_stage table: an auto-numbered stage_id, a stage name kept unique by an index,
 * a sort order and two long timestamps.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 学段实体
 */
@Entity(
    tableName = "education_stage",
    indices = [Index(value = ["stage_name"], unique = true)]
)
/**
 * sortOrder defaults to 0 both in the constructor and in the table schema; a stageId of 0 lets
 * SQLite assign one on insert.
 */
data class EducationStageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "stage_id")
    val stageId: Int,

    @ColumnInfo(name = "stage_name")
    val stageName: String,

    @ColumnInfo(name = "sort_order", defaultValue = "0")
    val sortOrder: Int = 0,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
