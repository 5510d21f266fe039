package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.UserProfile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * [GetCurrentSubUserProfileUseCase] is a Use Case responsible for fetching the profile information
 * of the currently selected sub-user.
 * It achieves this by observing the currently selected sub-user entity from the [AuthRepository]
 * and mapping it to a [UserProfile].
 */
class GetCurrentSubUserProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository // Holds information about the currently selected sub-user
) {
    /**
     * Executes the Use Case to get a Flow of the current sub-user's profile.
     * @return A [Flow] that emits the current [UserProfile] or `null` if no sub-user is selected.
     */
    operator fun invoke(): Flow<UserProfile?> {
        // Directly get the current selected SubUserEntity from AuthRepository.
        return authRepository.currentSelectedSubUserEntity.mapLatest { subUserEntity ->
            if (subUserEntity != null) {
                // Map SubUserEntity to UserProfile domain model
                UserProfile(
                    userId = subUserEntity.subUserId.toLong(),
                    // Use the nickname of the sub-user entity
                    nickname = subUserEntity.subUserNickname ?: "学习账号", // Default nickname if it's null
                    avatar = subUserEntity.avatar, // No default avatar here
                    maskedPhone = subUserEntity.phone
                )
            } else {
                // Null means no sub-user is selected, and callers must handle it. A missing
                // nickname instead falls back to a fixed default name, and a null avatar passes
                // through as null. mapLatest drops mapping for an older entity once a newer one
                // arrives.
                null // If no sub-user is selected, return null
            }
        }
    }
}
