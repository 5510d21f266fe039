/*
 * Submits an activation code through the profile repository, but only after checking the auth
 * repository's current logged-in state. The repository's Resource result is returned unchanged.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository
import javax.inject.Inject

/**
 * 提交激活码的业务逻辑层
 */
class SubmitActivationCodeUseCase @Inject constructor(
    // 注入用户仓库
    private val userProfileRepository: UserProfileRepository,
    // 注入认证仓库以检查登录状态
    private val authRepository: AuthRepository
) {
    /**
     * @param code 用户在UI上输入的激活码
     * @return 返回一个 Resource 对象，包含提交结果
     */
    suspend operator fun invoke(code: String): Resource<String> {
        // 业务规则检查：在提交前，确保用户已经登录
        if (!authRepository.isLoggedIn.value) {
            // This returns without calling the repository, so no code is sent while logged out.
            // The message asks the user to log in first.
            return Resource.Error("请先登录再进行激活")
        }
        // 调用仓库层的方法
        return userProfileRepository.submitActivationCode(code)
    }
}
