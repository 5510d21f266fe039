package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 单元-单词映射实体
 */
@Entity(tableName = "unit_word_mappings")
data class UnitWordMappingEntity(
    @PrimaryKey
    @ColumnInfo(name = "mapping_id")
    val mappingId: Long,

    @ColumnInfo(name = "word_id")
    val wordId: Int,

    @ColumnInfo(name = "chinese_indexes")
    val chineseIndexes: String?,

    @ColumnInfo(name = "example_indexes")
    val exampleIndexes: String?,

    @ColumnInfo(name = "lesson_id")
    val lessonId: Long?,

    @ColumnInfo(name = "sort_order")
    val sortOrder: Int = 0,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
