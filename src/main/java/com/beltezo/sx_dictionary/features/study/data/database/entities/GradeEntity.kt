/*
 * Maps the grade table, where each grade belongs to one word version and may belong to one
 * education stage. The schema deletes a version's grades with it through the cascade, while
 * deleting a stage only sets stage_id to NULL. Both foreign-key columns are indexed, so these
 * parent deletes find child rows without scanning the table.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 年级（课程）实体
 */
@Entity(
    tableName = "grade",
    foreignKeys = [
        ForeignKey(
            entity = WordVersionEntity::class,
            parentColumns = ["version_id"],
            childColumns = ["version_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = EducationStageEntity::class,
            parentColumns = ["stage_id"],
            childColumns = ["stage_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index(value = ["version_id"]), Index(value = ["stage_id"])]
)
/**
 * stageId is nullable so the SET_NULL rule on stage deletion can apply; versionId must name an
 * existing word_version row whenever foreign keys are enforced.
 */
data class GradeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "grade_id")
    val gradeId: Int,

    @ColumnInfo(name = "version_id")
    val versionId: Int,

    @ColumnInfo(name = "stage_id")
    val stageId: Int?,

    @ColumnInfo(name = "grade_name")
    val gradeName: String,

    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,

    @ColumnInfo(name = "price")
    val price: Double,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
