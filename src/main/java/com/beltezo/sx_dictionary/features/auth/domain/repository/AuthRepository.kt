package com.beltezo.sx_dictionary.features.auth.domain.repository

import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterSuccessResponse
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 认证仓库接口
 * 定义了所有与认证相关的业务操作，是 Domain 层与 Data 层之间的抽象契约。
 */
interface AuthRepository {

    // --- 会话状态 ---

    /**
     * 提供一个标准的 Flow，用于观察用户是否已登录。
     * - true: 表示用户已登录，且令牌有效
     * - false: 表示用户未登录或令牌已失效
     */
    val isLoggedIn: StateFlow<Boolean>

    /**
     * 提供当前登录用户的ID。如果未登录则为null。
     */
    val userId: StateFlow<Long?>

    /**
     * 提供当前选中的子账号ID。
     */
    val subUserId: StateFlow<Int?>

    /**
     * 提供当前有效的认证令牌。如果未登录，这个 StateFlow 的值为 null 或空字符串。
     */
    val authToken: StateFlow<String?>

    /**
     * 提供一个标志位，表明认证仓库是否已完成初始化。
     * - true: 表示第一次初始化完成（无论是否登录）
     * - false: 表示还在初始化中
     */
    val isInitialized: StateFlow<Boolean>


    /**
     * 一个 Flow，用于监听当前登录用户账号信息的变化。
     * 如果用户未登录，发射的值为 null。
     * UseCase 可以订阅此 Flow 来获取用户信息。
     */
    val currentUserEntity: Flow<UserEntity?>

    /**
     * Nullable because subUserId may be null, for example after selectActiveSubUser(null). Unlike
     * the session fields above, this is a plain Flow, so callers must collect it instead of
     * reading a current value.
     */
    val currentSelectedSubUserEntity: Flow<SubUserEntity?>

    /**
     * 更新认证会话。
     * 在登录成功后调用此方法，以保存用户凭证并更新内存中的状态。
     * @param authData 从登录或注册响应中获取的认证数据。
     */
    suspend fun updateSession(authData: RegisterSuccessResponse, selectedSubUserId: Int?)

    /**
     * 清除认证会话。
     * 在用户注销时调用此方法，以清除本地凭证和内存中的状态。
     */
    suspend fun clearSession()

    // --- 本地数据持久化 ---

    fun getLocalSubUsersForParentFlow(parentUserId: Long): Flow<List<SubUserEntity>>
    /**
     * 将新创建的子账号信息保存到本地数据库。
     * @param subUserEntity 从注册API成功后获取的子用户对象。
     */
    suspend fun saveNewSubAccountLocally(subUserEntity: SubUserEntity)

    /**
     * 根据子账号ID，获取本地保存的子账号信息流。
     * @param subUserId 要查询的子账号唯一ID。
     * @return 返回一个 Flow，如果找到则发射子账号实体，否则为 null。
     */
    fun getLocalSubUserFlow(subUserId: Int): Flow<SubUserEntity?>

    /**
     * 验证用户提供的密码是否与本地存储的哈希值匹配。
     * 此方法是用于敏感操作（如删除账户、修改设置）前的二次确认。
     * @param password 用户输入的密码。
     * @return 如果密码匹配，返回 true，否则返回 false。
     */
    suspend fun verifyPassword(password: String): Boolean

    /**
     * 为当前父账户选择一个子账户。
     * @param subUserId 要选择的子账户的ID。如果为null，则不选择任何子账户。
     */
    suspend fun selectActiveSubUser(subUserId: Int?)

    /**
     * Takes a non-null id, so unlike selectActiveSubUser it can only switch to a sub-account and
     * never clears the selection.
     */
    suspend fun setActiveSubUser(subUserId: Int)
}
