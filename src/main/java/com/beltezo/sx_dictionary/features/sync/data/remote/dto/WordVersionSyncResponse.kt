/*
 * Word-version sync reply with the same shape as the example-sentence reply; an absent
 * deletedRecordIds key decodes to its null default.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WordVersionSyncResponse(
    @Json(name = "updatedRecords") val updatedRecords: List<WordVersionDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long // 服务器使用 Long 时间戳
)
