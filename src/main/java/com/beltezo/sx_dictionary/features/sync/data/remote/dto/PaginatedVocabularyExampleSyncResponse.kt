package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a paginated response from the server for delta synchronization
 * of vocabulary examples, with page metadata plus the sync markers.
 */
@JsonClass(generateAdapter = true)
data class PaginatedVocabularyExampleSyncResponse(
    @Json(name = "content") val updatedRecords: List<PaginatedVocabularyExampleDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,
    @Json(name = "pageNumber") val pageNumber: Int,
    @Json(name = "pageSize") val pageSize: Int,
    @Json(name = "totalPages") val totalPages: Int,
    @Json(name = "totalElements") val totalElements: Long,
    @Json(name = "last") val isLastPage: Boolean,
    @Json(name = "first") val isFirstPage: Boolean,
    @Json(name = "numberOfElements") val numberOfElements: Int,
    @Json(name = "empty") val isEmptyPage: Boolean,
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
