/*
 * Subject record mapped by Moshi; only id is non-null, and a null isDeleted is a distinct case
 * from false.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectDto(
    @Json(name = "id") val id: Int,
    @Json(name = "subjectName") val subjectName: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "isDeleted") val isDeleted: Boolean?
)
