/*
 * Decides whether another sub-account may be added by comparing the given count with the current
 * user's limit.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * The limit falls back to 3 when the lookup yields null, for example when there is no user entity.
 * With a limit of 3, a count of 2 gives true and a count of 3 gives false.
 */
class CheckCanAddSubAccountUseCase @Inject constructor(
    private val authRepository: AuthRepository // 需要 AuthRepository 来获取用户信息
) {
    // parentId 当前未参与判断
    // currentSubAccountCount 用于判断上限
    suspend operator fun invoke(parentId: Long, currentSubAccountCount: Int): Boolean {
        // 1. 获取允许的子账号上限
        val maxSubAccounts = authRepository.currentUserEntity.firstOrNull()?.maxSubAccounts ?: 3 // 默认值

        // 2. 比较当前数量和上限
        return currentSubAccountCount < maxSubAccounts
    }
}
