package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO for the paginated sync response of pronunciation resources.
 */
@JsonClass(generateAdapter = true)
data class PaginatedPronunciationResourceSyncResponse(
    @Json(name = "content") val updatedRecords: List<PaginatedPronunciationResourceDto>,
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
