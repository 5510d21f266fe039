package com.beltezo.sx_dictionary.features.product.data.remote.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Single product review item. */
@JsonClass(generateAdapter = true)
data class ProductReviewDto(
    @Json(name = "reviewId")          val reviewId: Long,
    @Json(name = "productId")         val productId: Long,
    @Json(name = "userId")            val userId: Long,
    @Json(name = "userName")          val userName: String?,
    @Json(name = "userAvatar")        val userAvatar: String?,
    @Json(name = "rating")            val rating: Int?,
    @Json(name = "comment")           val comment: String?,
    @Json(name = "reviewImages")      val reviewImages: List<String>?,
    @Json(name = "isAnonymous")       val isAnonymous: Boolean?,
    @Json(name = "status")            val status: String?,
    @Json(name = "adminReplyUserName")val adminReplyUserName: String?,
    @Json(name = "adminReplyText")    val adminReplyText: String?,
    @Json(name = "adminReplyAt")      val adminReplyAt: String?,
    @Json(name = "createdAt")         val createdAt: String?,
)
