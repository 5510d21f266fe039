/*
 * Holds one page of a unit-word mapping sync reply from the server: changed records, optional IDs
 * of deleted records, paging metadata and a new server timestamp, with JSON keys such as "content"
 * and "last" mapped to clearer property names.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills the default when "deletedRecordIds" is absent, but fails on a
 * missing non-nullable field without a default.
 */
@JsonClass(generateAdapter = true)
data class PaginatedUnitWordMappingSyncResponse(
    @Json(name = "content")
    val updatedRecords: List<PaginatedUnitWordMappingDto>,

    @Json(name = "deletedRecordIds")
    val deletedRecordIds: List<Long>? = null,

    @Json(name = "pageNumber")
    val pageNumber: Int,

    @Json(name = "pageSize")
    val pageSize: Int,

    @Json(name = "totalPages")
    val totalPages: Int,

    @Json(name = "totalElements")
    val totalElements: Long,

    @Json(name = "last")
    val isLastPage: Boolean,

    @Json(name = "first")
    val isFirstPage: Boolean,

    @Json(name = "numberOfElements")
    val numberOfElements: Int,

    @Json(name = "empty")
    val isEmptyPage: Boolean,

    @Json(name = "newServerTimestamp")
    val newServerTimestamp: Long
)
