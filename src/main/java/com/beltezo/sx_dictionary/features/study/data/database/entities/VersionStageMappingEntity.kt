/*
 * Defines a Room table linking a version to a stage, with creation and update timestamps.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 版本阶段映射实体
 */
@Entity(
    tableName = "version_stage_mappings",
    primaryKeys = ["version_id", "stage_id"],
)
/**
 * Rows are keyed by the version_id and stage_id pair, so each pair can appear only once.
 */
data class VersionStageMappingEntity(
    @ColumnInfo(name = "version_id")
    val versionId: Int,

    @ColumnInfo(name = "stage_id")
    val stageId: Int,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
