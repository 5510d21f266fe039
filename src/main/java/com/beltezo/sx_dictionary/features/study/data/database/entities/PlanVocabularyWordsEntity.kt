package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 计划-单词映射实体
 */
@Entity(tableName = "plan_vocabulary_words")
data class PlanVocabularyWordsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @ColumnInfo(name = "plan_id")
    val planId: Int,

    @ColumnInfo(name = "word_id")
    val wordId: Int,

    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,
)
