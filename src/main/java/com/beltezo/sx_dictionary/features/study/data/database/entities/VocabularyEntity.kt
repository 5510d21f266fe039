/*
 * Room entity for one row of the words table, keyed by word_id with no auto-generation, so each
 * insert must supply its own id. The english and chinese columns carry non-unique indexes, so
 * duplicate spellings are allowed. Apart from wordId, english and the two timestamps, every column
 * is nullable. The entity fills no timestamps itself; createdAt and updatedAt are plain Long
 * values set by whoever builds it.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 单词实体类
 * 对应 words 表
 */
@Entity(
    tableName = "words",
    indices = [
        Index(value = ["english"]),
        Index(value = ["chinese"])
    ]
)
/**
 * Properties without a ColumnInfo name, such as morphology or synonyms, map to columns of the same
 * name, while camel-case properties are mapped to snake_case columns explicitly. As a data class,
 * its equality compares every field, including the timestamps.
 */
data class VocabularyEntity(
    @PrimaryKey
    @ColumnInfo(name = "word_id")
    val wordId: Int,
    val english: String,
    val chinese: String?,
    @ColumnInfo(name = "us_audio")
    val usAudio: String?,
    @ColumnInfo(name = "uk_audio")
    val ukAudio: String?,
    val morphology: String?,
    val phrases: String?,
    val synonyms: String?,
    @ColumnInfo(name = "related_words")
    val relatedWords: String?,
    val discrimination: String?,
    @ColumnInfo(name = "class_id")
    val classId: Int?,
    val illustration: String?,
    @ColumnInfo(name = "class_name")
    val className: String?,
    @ColumnInfo(name = "split_word")
    val splitWord: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    // 音标拆分字段
    @ColumnInfo(name = "uk_phonetic_split")
    val ukPhoneticSplit: String?,  // 英式音标拆分
    @ColumnInfo(name = "us_phonetic_split")
    val usPhoneticSplit: String?,  // 美式音标拆分
    @ColumnInfo(name = "phonemic_split")
    val phonemicSplit: String?,  // 通用音标拆分
    // 音素拆分字段
    @ColumnInfo(name = "uk_phonemic_split")
    val ukPhonemicSplit: String?,  // 英式音素拆分
    @ColumnInfo(name = "us_phonemic_split")
    val usPhonemicSplit: String?,  // 美式音素拆分
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long
)
