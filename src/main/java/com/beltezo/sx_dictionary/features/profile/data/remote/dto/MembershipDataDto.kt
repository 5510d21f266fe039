package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 解析 ApiResponse 里的 data 节点
 */
@JsonClass(generateAdapter = true)
data class MembershipDataDto(
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "overall_expiry_date") val overallExpiryDate: String? = null,
    @Json(name = "display_member_type") val displayMemberType: String = "普通用户",
    // 明细数组列表
    @Json(name = "details") val details: List<MembershipAllocationDetailDto>? = emptyList()
)
