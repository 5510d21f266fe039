/*
 * Holds loading, membership data and error for the membership screen; the getters read through
 * data and return defaults while it is null.
 */
package com.beltezo.sx_dictionary.features.profile.ui.state

import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipAllocationDetail
import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipInfo

/**
 * 会员信息页面数据结构
 */
data class ProfileMembershipUiState(
    val isLoading: Boolean = true,
    val data: MembershipInfo? = null,
    val error: String? = null
) {
    // 转发 MembershipInfo 的方法，简化 UI 调用
    fun isVip() = data?.isVip ?: false
    fun getOverallExpiryDate() = data?.overallExpiryDate
    fun getDisplayMemberType() = data?.displayMemberType ?: "普通用户"
    /**
     * Null data yields an empty list, so the UI can render details without null checks.
     */
    fun getDetails(): List<MembershipAllocationDetail> = data?.allocationDetails ?: emptyList()
}
