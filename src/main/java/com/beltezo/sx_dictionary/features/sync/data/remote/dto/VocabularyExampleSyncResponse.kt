/*
 * Example-sentence sync reply: changed rows come as full records, removed rows as ids only, plus a
 * new server timestamp.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VocabularyExampleSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<VocabularyExampleDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long // 服务器使用 Long 时间戳
)
