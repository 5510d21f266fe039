package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 排序对象 DTO
@JsonClass(generateAdapter = true)
data class SortObjectDto(
    @Json(name = "sorted") val sorted: Boolean,
    @Json(name = "unsorted") val unsorted: Boolean,
    @Json(name = "empty") val empty: Boolean
)
