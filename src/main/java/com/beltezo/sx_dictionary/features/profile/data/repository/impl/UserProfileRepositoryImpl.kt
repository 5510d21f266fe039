/*
 * Builds UserProfile domain objects from locally stored user and sub-user rows, and sends
 * activation codes to the remote profile API. The two profile reads observe a DAO Flow and map
 * each emitted entity through private extension mappers that share one phone-masking rule. The
 * whole upstream runs on the IO dispatcher. Activation is a single suspend call whose outcome,
 * thrown exceptions included, is folded into a Resource instead of propagating.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl

import android.util.Log

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ActivationRequest
import com.beltezo.sx_dictionary.features.profile.domain.model.UserProfile
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Singleton
class UserProfileRepositoryImpl @Inject constructor(
    private val profileApiService: ProfileApiService,
    private val userDao: UserDao,           // Inject UserDao
    private val subUserDao: SubUserDao     // Inject SubUserDao
) : UserProfileRepository {

    private val TAG = "UserProfileRepoImpl"

    /**
     * Emits again whenever the DAO flow does. A missing row yields null rather than an error, so
     * collectors must treat null as "not found".
     */
    override fun getUserProfile(userId: Long): Flow<UserProfile?> {
        Log.d(TAG, "Fetching user profile for userId: $userId from local DB")
        // Reads the base user from the local DB only.
        return userDao.getUserById(userId).map { userEntity ->
            if (userEntity != null) {
                Log.d(TAG, "User found in local DB: ${userEntity.nickname}. Mapping to UserProfile.")
                userEntity.toUserProfile()
            } else {
                Log.w(TAG, "User not found in local DB for userId: $userId. Emitting null.")
                null
            }
        }.catch { e ->
            Log.e(TAG, "Error mapping UserEntity to UserProfile for userId $userId", e)
            // After this null is emitted the flow completes, so collectors receive no further
            // updates once any upstream error occurs.
            emit(null) // Emit null on error
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun submitActivationCode(code: String): Resource<String> {
        return try {
            val response = profileApiService.submitActivationCode(ActivationRequest(code))
            // Success needs both a 2xx response and a body whose success flag is true. A missing
            // body or a null flag counts as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                // The hard-coded strings here and below are used only when the server sends no
                // message.
                Resource.Success(response.body()?.message ?: "激活成功！")
            } else {
                Resource.Error(response.body()?.message ?: "激活码无效或已被使用")
            }
        } catch (e: Exception) {
            // Every thrown exception, not only connectivity ones, gets this same message, and the
            // exception itself is discarded.
            Resource.Error("网络错误，请稍后重试")
        }
    }

    override fun getSubUserProfile(subUserId: Long): Flow<UserProfile?> {
        val subUserIdInt = subUserId.toInt() // Cast to Int for DAO
        Log.d(TAG, "Fetching sub-user profile for subUserId (Long): $subUserId -> Int: $subUserIdInt from local DB")
        // Reads the sub-user from the local DB only.
        return subUserDao.getSubUserById(subUserIdInt).map { subUserEntity ->
            if (subUserEntity != null) {
                Log.d(TAG, "Sub-user found in local DB: ${subUserEntity.subUserNickname}. Mapping to UserProfile.")
                subUserEntity.toSubUserProfile()
            } else {
                Log.w(TAG, "Sub-user not found in local DB for subUserId: $subUserIdInt. Emitting null.")
                null
            }
        }.catch { e ->
            Log.e(TAG, "Error mapping SubUserEntity to UserProfile for subUserId $subUserIdInt", e)
            emit(null) // Emit null on error
        }.flowOn(Dispatchers.IO)
    }

    // Helper functions to map entities to domain models
    private fun UserEntity.toUserProfile(): UserProfile {
        return UserProfile(
            userId = this.userId,
            nickname = this.nickname,
            avatar = this.avatar,
            maskedPhone = maskPhoneNumber(this.phone)
        )
    }

    /**
     * The Int sub-user id is widened to Long so sub-users fit the same UserProfile model as users,
     * and callers cannot tell them apart by type.
     */
    private fun SubUserEntity.toSubUserProfile(): UserProfile {
        return UserProfile(
            userId = this.subUserId.toLong(),
            nickname = this.subUserNickname,
            avatar = this.avatar,
            maskedPhone = maskPhoneNumber(this.phone) // Masking phone for sub-user consistently
        )
    }

    /**
     * Only 11-character values are masked, with indices 3 to 6 replaced: "12345678901" becomes
     * "123****8901". Other lengths pass through unchanged, and null stays null.
     */
    private fun maskPhoneNumber(phone: String?): String? {
        return phone?.let {
            if (it.length == 11) it.replaceRange(3, 7, "****") else it
        }
    }
}
