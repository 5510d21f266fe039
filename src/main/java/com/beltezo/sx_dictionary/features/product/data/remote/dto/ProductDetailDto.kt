/*
 * Holds the product-detail payload that Moshi decodes in one flat shape: common detail fields plus
 * fields for physical goods, courses, e-books, exam papers and materials. Every property is
 * nullable, so a response for one product kind leaves the other kinds' fields null. Gallery
 * images, tags, colour options and extra properties stay raw strings here, so whatever reads them
 * must parse them.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetailDto(
    // 通用详情字段
    @Json(name = "detailCoverImageUrl") val detailCoverImageUrl: String?,
    @Json(name = "galleryImageUrlsJson") val galleryImageUrlsJson: String?, // 原始JSON字符串
    @Json(name = "detailShortDescription") val detailShortDescription: String?,
    @Json(name = "detailedDescriptionHtml") val detailedDescriptionHtml: String?,
    @Json(name = "detailTags") val detailTags: String?, // 原始字符串, e.g., "Tag1,Tag2"

    // 实体商品相关
    @Json(name = "brandName") val brandName: String?,
    @Json(name = "originPlace") val originPlace: String?,

    // 虚拟商品 - 网络课程相关
    @Json(name = "teacherName") val teacherName: String?,
    @Json(name = "totalLessons") val totalLessons: Int?,
    @Json(name = "estimatedDurationHours") val estimatedDurationHours: Double?,

    // 虚拟商品 - 电子书相关
    @Json(name = "isbn") val isbn: String?,
    @Json(name = "author") val author: String?,
    @Json(name = "pageCount") val pageCount: Int?,
    @Json(name = "wordCount") val wordCount: Int?,

    // 虚拟商品 - 在线试卷相关
    @Json(name = "languagePair") val languagePair: String?,
    @Json(name = "subjectArea") val subjectArea: String?,
    @Json(name = "questionCount") val questionCount: Int?,

    // 特定物产扩展信息
    @Json(name = "material") val material: String?,
    @Json(name = "colorOptionsJson") val colorOptionsJson: String?, // 原始JSON字符串, e.g., "[\"Red\",\"Blue\"]"

    // 通用
    @Json(name = "additionalPropertiesJson") val additionalPropertiesJson: String? // 原始JSON字符串, e.g., "{\"Weight\":\"500g\"}"
)
