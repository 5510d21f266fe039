/*
 * Creates a sub-account under the signed-in main user, then mirrors it into local storage. It
 * reads the current user id and auth token once from AuthRepository and fails early if either is
 * missing. It then sends an AddSubAccountRequest through AuthApiService. Only a successful
 * response with a body becomes a SubUserEntity that is saved locally, while HTTP errors and thrown
 * exceptions become Failure results instead of propagating.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.AddSubAccountRequest
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class AddSubAccountUseCase @Inject constructor(
    private val authRepository: AuthRepository, // 需要 AuthRepository
    private val authApiService: AuthApiService // 需要 ApiService 来调用接口
) {
    private val TAG = "AddSubAccountUseCase"

    suspend operator fun invoke(
        nickname: String,
        grade: String?,
        school: String?,
        city: String?,
        phone: String?,
        className: String?
    ): AddSubAccountResult {
        // 1. 获取当前主用户 ID
        val parentId = authRepository.userId.firstOrNull() // 获取 Long?
        // firstOrNull takes only the current value, and the token is checked here but not placed
        // in the request.
        val authToken = authRepository.authToken.firstOrNull()
        // 2. 检查 ID 与令牌是否有效
        if (parentId == null || authToken.isNullOrBlank()) {
            Log.e(TAG, "Cannot add sub-account: Parent user ID or auth token is missing.")
            return AddSubAccountResult.Failure("用户未登录或会话无效")
        }

        // 3. 构建请求体
        val request = AddSubAccountRequest(
            parentUserId = parentId,
            nickname = nickname,
            grade = grade,
            school = school,
            city = city,
            phone = phone,
            className = className
        )

        Log.d(TAG, "Attempting to add sub-account with request: $request")

        // 4. 调用 ApiService 接口
        return try {
            val response = authApiService.addSubAccount(request)
            // Both a 2xx status and a non-null body are required, so a successful reply with an
            // empty body goes to the error branch.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // 成功后将新子账号保存到本地
                val entity = SubUserEntity(
                    body.subUserId,
                    parentId,
                    body.nickname,
                    body.grade,
                    body.school,
                    body.city,
                    body.phone,
                    body.className,
                    body.avatarUrl,
                    SubUserStatus.fromString(body.status),
                    body.createdAt ?: System.currentTimeMillis(),
                    body.updatedAt ?: System.currentTimeMillis()
                )
                // Missing server timestamps fall back to the device clock above. The local save
                // runs before Success is returned, so an exception thrown here is caught below and
                // reported as Failure.
                authRepository.saveNewSubAccountLocally(entity)
                // 返回成功结果，包含新的子账号信息
                AddSubAccountResult.Success(body)
            } else {
                // The error body is read once as text, and the fallback message is used when there
                // is none.
                val errorBody = response.errorBody()?.string() ?: "未知错误"
                Log.e(TAG, "Failed to add sub-account. Code: ${response.code()}, Error: $errorBody")
                AddSubAccountResult.Failure("添加失败: $errorBody (Code: ${response.code()})")
            }
        } catch (e: Exception) {
            // Any exception, including a network failure, is logged and turned into a Failure that
            // carries its message.
            Log.e(TAG, "Exception while adding sub-account", e)
            AddSubAccountResult.Failure("添加子账户时发生网络或未知错误: ${e.message}")
        }
    }
}
