/*
 * Reports login state in two ways: a suspending call that wraps a snapshot in Resource, and
 * synchronous StateFlow reads used by permission checks.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.model.UserLoginStatus
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetUserLoginStatusUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    private val TAG = "GetUserLoginStatusUC"

    suspend operator fun invoke(): Resource<UserLoginStatus> {
        return try {
            // 从 Repository 获取最新的状态
            val isLoggedIn = authRepository.isLoggedIn.first()
            // The userId read here is replaced by null below whenever isLoggedIn is false, so a
            // logged-out status never carries an ID.
            val userId = authRepository.userId.value

            Log.d(TAG, "isLoggedInCurrent: $isLoggedIn, userIdCurrent: $userId")

            // 💡 将值封装在 UserLoginStatus 对象中
            val status = UserLoginStatus(
                isLoggedIn = isLoggedIn,
                userId = if (isLoggedIn) userId else null
            )
            Resource.Success(status)

        } catch (e: Exception) {
            // Any exception during the read becomes an Error with its localized message instead of
            // reaching the caller.
            Resource.Error("无法获取登录状态: ${e.localizedMessage}")
        }
    }

    /**
     * 用于权限校验：返回当前同步登录状态。
     */
    fun isLoggedIn(): Boolean {
        // Reads .value without suspending, returning the state at call time.
        return authRepository.isLoggedIn.value
    }

    /**
     * 用于权限校验：获取当前用户的唯一ID。
     * @return 如果用户已登录，则返回用户ID (Long)；否则返回 null。
     */
    fun getCurrentUserId(): Long? {
        // Unlike invoke, this returns userId as-is, without checking isLoggedIn.
        return authRepository.userId.value
    }
}
