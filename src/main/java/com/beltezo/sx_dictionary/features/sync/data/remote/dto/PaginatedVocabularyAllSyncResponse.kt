/*
 * Moshi's generated adapter decodes one page of a paginated vocabulary sync response into this
 * class. The page holds changed records, optional deleted record ids, page metadata and a new
 * server timestamp. Several JSON keys, such as "content", "last", "first" and "empty", get
 * different Kotlin property names.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "deletedRecordIds" decodes as null. A missing page field or "newServerTimestamp" makes
 * decoding fail, because those properties are non-null and have no defaults.
 */
@JsonClass(generateAdapter = true)
data class PaginatedVocabularyAllSyncResponse(
    @Json(name = "content") val updatedRecords: List<PaginatedVocabularyAllDto>,
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,

    // Pagination 字段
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
