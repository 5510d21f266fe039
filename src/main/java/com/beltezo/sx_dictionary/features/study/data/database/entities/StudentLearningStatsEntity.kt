/*
 * Defines a Room table row recording one learning activity by a sub user on a word in a course,
 * with its completion status, optional score, activity time, duration, optional cycle, soft-delete
 * flag and update time. Rows are keyed by a generated UUID string, not by the id column.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.github.f4b6a3.uuid.UuidCreator

/**
 * Each new instance gets a fresh time-ordered UUID as its key unless one is passed in. The key is
 * a var, so it can be reassigned. The id column is stored as a plain value with no uniqueness
 * rule.
 */
@Entity(tableName = "student_learning_stats")
data class StudentLearningStatsEntity(
    @PrimaryKey
    var studentLearningStatsUuid: String = UuidCreator.getTimeOrdered().toString(),  // 时间有序 UUID

    @ColumnInfo(name = "id")
    val id: Long,             // ID

    @ColumnInfo(name = "sub_user_id")
    val subUserId: Int,       // 用户sub ID

    @ColumnInfo(name = "word_id")
    val wordId: Int,          // 单词ID

    @ColumnInfo(name = "activity_type_id")
    val activityTypeId: Int,  // 活动类型ID

    @ColumnInfo(name = "completion_status")
    val completionStatus: Double,  // 完成状态

    @ColumnInfo(name = "score")
    val score: Double?,            // 评分

    @ColumnInfo(name = "activity_time")
    val activityTime: Long,        // 活动时间

    @ColumnInfo(name = "duration")
    val duration: Int,             // 持续时间

    @ColumnInfo(name = "course_id")
    val courseId: Int,           // 课程ID

    @ColumnInfo(name = "cycle_id")
    val cycleId: String?,   // 循环ID

    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean,  //是否被删除

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,   //更新时间
)
