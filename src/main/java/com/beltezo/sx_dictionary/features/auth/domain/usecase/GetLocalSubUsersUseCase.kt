/*
 * Lists the logged-in parent's sub-accounts as domain SubUser objects, taken from a one-time
 * snapshot of the repository's local flow.
 */
package com.beltezo.sx_dictionary.features.auth.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.model.SubUser
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * userId is read synchronously, so with no parent it returns an empty list without querying
 * storage. first() takes one emission and stops collecting, so later changes are not seen.
 */
class GetLocalSubUsersUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * 执行用例，获取当前父账号下的所有子账号。
     * @return 返回一个PL模型 SubUser 列表。如果找不到父账号，则返回空列表。
     */
    suspend operator fun invoke(): List<SubUser> {
        // 获取当前登录的父账号ID
        val parentUserId = authRepository.userId.value ?: return emptyList()
        // 从仓库获取本地子账号的Flow，并取第一次发射的值
        val entities = authRepository.getLocalSubUsersForParentFlow(parentUserId).first()
        // 将数据层模型映射为领域层之间传递的PL模型
        return entities.map { entity ->
            SubUser(
                id = entity.subUserId,
                name = entity.subUserNickname,
                avatarUrl = entity.avatar
            )
        }
    }
}
