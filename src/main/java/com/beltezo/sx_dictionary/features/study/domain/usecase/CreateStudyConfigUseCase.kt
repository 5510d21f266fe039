package com.beltezo.sx_dictionary.features.study.domain.usecase

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use Case to create the appropriate StudyConfig based on the user's intensity setting.
 * It retrieves the user's intensity from the repository and maps it to the corresponding
 * StudyConfig instance using the factory method in the StudyConfig companion object.
 */
class CreateStudyConfigUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository // Inject the settings repository
) {
    /**
     * Creates the StudyConfig.
     */
    suspend operator fun invoke(): StudyConfig {
        // 1. Get the user's chosen intensity from the repository
        val intensity = settingsRepository.getUserStudyIntensity()
        // 2. Use the factory function in StudyConfig's companion object
        return StudyConfig.fromIntensity(intensity)
    }
}
