package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json

// ==========================================
// Profile 模块网络数据传输对象 (DTO)
// ==========================================

/**
 * 母账号商业资产记录体系载体。
 */
data class MasterAllocationDto(
    @Json(name = "masterAllocationId") val id: Long,
    @Json(name = "productName") val productName: String,
    @Json(name = "productCoverImageUrl") val coverImageUrl: String?,
    @Json(name = "allocationStatus") val status: String,
    @Json(name = "allocationPolicy") val policy: String,
    @Json(name = "serviceEndTime") val expiryDate: String?,
    @Json(name = "maxAssignments") val totalAssignments: Int?,
    @Json(name = "currentAssignments") val usedAssignments: Int?,
    @Json(name = "assignedSubUserName") val assignedSubUserName: String?,

    // 后端下发的动态权限标志位
    @Json(name = "canBeAssigned") val canBeAssigned: Boolean?,
    @Json(name = "canBeActivated") val canBeActivated: Boolean?
)
