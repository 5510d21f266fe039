package com.beltezo.sx_dictionary.features.study.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 发音资源实体
 */
@Entity(tableName = "pronunciation_resources")
data class PronunciationResourceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val asId: Int,

    @ColumnInfo(name = "audio_name")
    val audioName: String,

    @ColumnInfo(name = "phonetic_symbol")
    val phoneticSymbol: String,

    @ColumnInfo(name = "has_audio")
    val hasAudio: Boolean,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
)
