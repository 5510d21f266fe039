/*
 * Room entity for one example sentence in vocabulary_examples, tied to a word only by a matching
 * word_id value (no foreign key is declared) and ordered within that word by sort_order.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 单词例句实体类，对应本地数据库中的example数据
 */
@Entity(
    tableName = "vocabulary_examples",
    indices = [
        Index(value = ["word_id"]),  // 非唯一索引，支持一个单词有多个例句
        Index(value = ["word_id", "sort_order"], unique = true)  // 复合唯一索引，确保同一个单词的排序位置唯一
    ]
)
data class VocabularyExampleEntity(
    @PrimaryKey
    @ColumnInfo(name = "example_id")
    val exampleId: Int,
    
    @ColumnInfo(name = "english")
    val english: String,
    
    @ColumnInfo(name = "chinese")
    val chinese: String,
    
    @ColumnInfo(name = "source")
    val source: String?,
    
    @ColumnInfo(name = "word_id")
    val wordId: Int,
    
    @ColumnInfo(name = "word")
    val word: String,
    
    @ColumnInfo(name = "sort_order")
    val sortOrder: Int = 0,
    
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
    
    @ColumnInfo(name = "audio_url")
    val audioUrl: String? = null
)
