/*
 * Maps one product record from the remote JSON into a Moshi-generated model in which only the id
 * is required and every other field, including the nested detail and bundle components, may be
 * absent or null.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDto(
    @Json(name = "productId") val productId: Long,
    @Json(name = "productSku") val productSku: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "productTypeId") val productTypeId: Int?,
    @Json(name = "productTypeName") val productTypeName: String?,
    @Json(name = "relatedCourseId") val relatedCourseId: Int?,
    @Json(name = "relatedCourseName") val relatedCourseName: String?,
    @Json(name = "subjectId") val subjectId: Int?,
    @Json(name = "subjectName") val subjectName: String?,
    @Json(name = "defaultPrice") val defaultPrice: Double?,
    @Json(name = "originalPrice") val originalPrice: Double?,
    @Json(name = "serviceDurationDays") val serviceDurationDays: Int?,
    @Json(name = "allocationPolicy") val allocationPolicy: String?,
    @Json(name = "maxMultiSelectLimit") val maxMultiSelectLimit: Int?,
    @Json(name = "isPhysical") val isPhysical: Boolean?,
    @Json(name = "status") val status: String?,
    @Json(name = "shortDescription") val shortDescription: String?,
    @Json(name = "marketingTag") val marketingTag: String?,
    @Json(name = "tags") val tags: String?,
    @Json(name = "coverImageUrl") val coverImageUrl: String?,
    @Json(name = "productDetail") val productDetail: ProductDetailDto?,
    @Json(name = "createTime") val createTime: String?,
    @Json(name = "updateTime") val updateTime: String?,
    @Json(name = "bundleComponents") val bundleComponents: List<ProductBundleComponentDto>?,
    @Json(name = "purchaseCount") val purchaseCount: Int?
)
