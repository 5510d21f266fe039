package com.beltezo.sx_dictionary.features.profile.domain.model

/**
 * 领域模型，定义了会员的单个名额详情。
 * MembershipAllocationDetail: Domain model defining a single member's allocation details.
 */
data class MembershipAllocationDetail(
    val allocationId: Long, // 名额的ID。/ ID of the allocation.
    val productName: String, // 产品名称。/ Name of the product.
    val expiryDate: String, // 到期日期字符串。/ Expiry date string.
    val status: String, // 名额状态。/ Status of the allocation.
    val canRenew: Boolean // 是否可以续订。/ Whether the allocation can be renewed.
)
