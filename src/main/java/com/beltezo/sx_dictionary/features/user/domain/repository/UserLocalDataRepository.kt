package com.beltezo.sx_dictionary.features.user.domain.repository

/**
 * 管理用户本地数据的仓库。
 * 它的主要职责是提供清空用户私有表的功能。
 */
interface UserLocalDataRepository {

    /**
     * 清空所有与用户相关的私有数据。
     */
    suspend fun clearAllPrivateUserData()

}
