/*
 * Wraps one page of results from a paged JSON response, generic over the item type.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are required and non-null, so any absent key fails decoding; the adapter needs a
 * parameterized type naming T.
 */
@JsonClass(generateAdapter = true)
data class PageDto<T>(
    @Json(name = "content")
    val content: List<T>,
    @Json(name = "totalPages")
    val totalPages: Int,
    @Json(name = "totalElements")
    val totalElements: Long,
    @Json(name = "number")
    val number: Int,
    @Json(name = "size")
    val size: Int,
    @Json(name = "first")
    val first: Boolean,
    @Json(name = "last")
    val last: Boolean,
    @Json(name = "empty")
    val empty: Boolean,
    @Json(name = "numberOfElements")
    val numberOfElements: Int
)
