/*
 * Declares where a user's membership info comes from, as a flow that may emit null.
 */
package com.beltezo.sx_dictionary.features.profile.domain.repository

import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipInfo
import kotlinx.coroutines.flow.Flow

/**
 * 会员权益仓库接口
 */
interface MembershipRepository {
    fun getMembershipInfo(userId: Long): Flow<MembershipInfo?>
}
