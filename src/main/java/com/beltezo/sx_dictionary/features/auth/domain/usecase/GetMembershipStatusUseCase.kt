/*
 * Decides whether the logged-in user is a member by looking up membership info for the current
 * user ID.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetMembershipStatusUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val membershipRepository: MembershipRepository
) {
    /**
     * 执行用例，获取当前用户的会员身份。
     * @return 如果当前用户是会员，返回 true；否则返回 false。
     */
    suspend fun isCurrentUserMember(): Boolean {
        // A StateFlow always holds a value, so firstOrNull returns the current ID at once; a null
        // ID answers false.
        val currentUserId = authRepository.userId.firstOrNull() ?: return false
        // If the membership flow completes without emitting, the result is null and the user
        // counts as a non-member.
        val membershipInfo = membershipRepository.getMembershipInfo(currentUserId).firstOrNull()

        // 当且仅当 membershipInfo 存在且其 isVip 状态为 true 时，返回true
        return membershipInfo != null && membershipInfo.isVip
    }
}
