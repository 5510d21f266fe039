package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 使用 @JsonClass(generateAdapter = true) 注解让 Moshi 在编译时生成高效的适配器.
 */
@JsonClass(generateAdapter = true)
data class ProductTypeDto(
    @Json(name = "typeId")
    val typeId: Int,

    @Json(name = "typeCode")
    val typeCode: String?,

    @Json(name = "typeName")
    val typeName: String?, // 可能为 null

    @Json(name = "description")
    val description: String?,

    @Json(name = "createTime")
    val createTime: String?,

    @Json(name = "updateTime")
    val updateTime: String?
)
