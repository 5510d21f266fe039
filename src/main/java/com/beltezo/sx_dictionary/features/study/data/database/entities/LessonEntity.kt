/*
 * Room table "lesson": each row is a unit under one grade, linked by grade_id to GradeEntity's
 * grade_id. Deleting a grade cascades to its lessons. The grade_id index serves that cascade and
 * any lookup of lessons by grade.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 课程单元实体
 */
@Entity(
    tableName = "lesson",
    foreignKeys = [
        ForeignKey(
            entity = GradeEntity::class,
            parentColumns = ["grade_id"],
            childColumns = ["grade_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["grade_id"])]
)
/**
 * lessonId has no default, so callers must pass 0 on insert for Room to assign a new id. A nonzero
 * value is stored as given.
 */
data class LessonEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val lessonId: Long,

    @ColumnInfo(name = "grade_id")
    val gradeId: Int,

    @ColumnInfo(name = "lesson_name")
    val lessonName: String,

    @ColumnInfo(name = "unit_number")
    val unitNumber: Int,

    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
