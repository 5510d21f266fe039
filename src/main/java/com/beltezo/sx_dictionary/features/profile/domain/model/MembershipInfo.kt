package com.beltezo.sx_dictionary.features.profile.domain.model

/**
 * 领域模型，用于聚合会员信息。
 * MembershipInfo: Domain model for aggregating membership information.
 */
data class MembershipInfo(
    val isVip: Boolean, // 是否是VIP会员。/ Is the user a VIP member.
    val overallExpiryDate: String?, // 总体到期日期，可能没有。/ Overall expiry date, may be absent.
    val displayMemberType: String, // 给用户看的会员类型文本。/ Member type text for display.
    val allocationDetails: List<MembershipAllocationDetail> // 所有会员名额详情的列表。/ List of all member allocation details.
)
