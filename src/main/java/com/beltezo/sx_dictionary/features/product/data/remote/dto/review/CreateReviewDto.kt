/*
 * Describes the JSON body for creating a product review, which Moshi maps using explicit field
 * names.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter; productId and rating must be present, and the other three
 * fields may be null.
 */
@JsonClass(generateAdapter = true)
data class CreateReviewDto(
    @Json(name = "productId")    val productId: Long,
    @Json(name = "rating")       val rating: Int,
    @Json(name = "comment")      val comment: String?,
    @Json(name = "reviewImages") val reviewImages: List<String>?,
    @Json(name = "isAnonymous")  val isAnonymous: Boolean?,
)
