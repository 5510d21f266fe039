/*
 * Course entry decoded from JSON, with timestamps kept as strings.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter rejects JSON that lacks any non-null field.
 */
@JsonClass(generateAdapter = true)
data class MyCourseItem(
    val productId: Long,
    val relatedCourseId: Long?,
    val name: String,
    val coverImageUrl: String?,
    val shortDescription: String?,
    val assignedAt: String,
    val expiresAt: String?
)
