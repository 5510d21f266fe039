/*
 * Maps the auth repository's stream of the current user entity into display info for the parent
 * account. Each new entity produces a new value, and the masking use case runs for the phone on
 * every emission.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.ParentAccountDisplayInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 用于获取主账号信息供 UI 展示的 UseCase
 */
class GetParentAccountDisplayInfoUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val maskPhoneNumberUseCase: MaskPhoneNumberUseCase
) {
    operator fun invoke(): Flow<ParentAccountDisplayInfo?> {
        return authRepository.currentUserEntity.map { userEntity ->
            if (userEntity != null) {
                // The display name falls back in order: nickname, then the masked phone, then a
                // fixed placeholder label. Masking is called twice per emission, once for the name
                // and once for maskedPhone.
                ParentAccountDisplayInfo(
                    parentUserId = userEntity.userId, // Map userId from UserEntity
                    displayName = userEntity.nickname ?: maskPhoneNumberUseCase(userEntity.phone) ?: "主账号信息", // Map from UserEntity
                    maskedPhone = maskPhoneNumberUseCase(userEntity.phone) // Map from UserEntity
                )
            } else {
                // With no user entity the flow emits null rather than a placeholder object.
                null
            }
        }
    }
}
