/*
 * Room table "word_version" lists the vocabulary editions. Its unique index on version_name
 * rejects a second row with the same name, so a duplicate insert fails unless the DAO's conflict
 * strategy says otherwise.
 */
package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 词库版本实体
 */
@Entity(
    tableName = "word_version",
    indices = [Index(value = ["version_name"], unique = true)]
)
/**
 * wId must be 0 on insert for autoGenerate to pick the id. Description and image URL may be null.
 */
data class WordVersionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "version_id")
    val wId: Int,

    @ColumnInfo(name = "version_name")
    val versionName: String,

    @ColumnInfo(name = "description")
    val versionDescription: String?,

    @ColumnInfo(name = "img_url")
    val versionImageUrl: String?,

    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
