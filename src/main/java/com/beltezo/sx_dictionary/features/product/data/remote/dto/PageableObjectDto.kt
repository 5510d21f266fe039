/*
 * Moshi-decoded paging metadata: position, size, paging flags and optional sort.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON that lacks any key except sort, which alone may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class PageableObjectDto(
    @Json(name = "offset") val offset: Long,
    @Json(name = "pageNumber") val pageNumber: Int,
    @Json(name = "pageSize") val pageSize: Int,
    @Json(name = "paged") val paged: Boolean,
    @Json(name = "unpaged") val unpaged: Boolean,
    @Json(name = "sort") val sort: SortObjectDto? // Sort 객체
)
