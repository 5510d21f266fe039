/*
 * Sets which sub-account is active. The id, including null, is passed straight to the auth
 * repository.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject

/**
 * 选择子账户用例
 */
class SelectSubAccountUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(subUserId: Int?) {
        // 设置当前激活的子账户 ID
        authRepository.selectActiveSubUser(subUserId)
    }
}
