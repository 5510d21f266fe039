/*
 * Declares nullable profile flows for a main account and a sub-account, plus a suspend call that
 * submits an activation code and returns a string Resource.
 */
package com.beltezo.sx_dictionary.features.profile.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.domain.model.UserProfile
import kotlinx.coroutines.flow.Flow

/**
 * 个人中心资料仓库契约。
 */
interface UserProfileRepository {
    /**
     * 获取主账号资料主数据流。
     */
    fun getUserProfile(userId: Long): Flow<UserProfile?>

    /**
     * 获取子账号资料主数据流。
     */
    fun getSubUserProfile(subUserId: Long): Flow<UserProfile?>


    suspend fun submitActivationCode(code: String): Resource<String>
}
