package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import kotlinx.coroutines.flow.Flow

/**
 * App-wide study settings.
 */
interface SettingsRepository {
    /**
     * The user's study intensity as a stream of changes.
     */
    fun getStudyIntensityFlow(): Flow<StudyIntensity>

    /**
     * The user's current study intensity, read once.
     */
    suspend fun getUserStudyIntensity(): StudyIntensity

    /**
     * Write counterpart to both getters above; it returns nothing, so callers get no success
     * value.
     */
    suspend fun saveStudyIntensity(intensity: StudyIntensity)
}
