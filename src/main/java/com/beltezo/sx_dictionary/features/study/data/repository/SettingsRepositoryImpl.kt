/*
 * Stores the user's study intensity in a DataStore named study_settings and exposes it as a flow.
 * The value is saved as the enum name. Reading maps that name back to a StudyIntensity and falls
 * back to STANDARD when the key is missing or matches no entry. Saving writes through edit, and
 * both the flow and the one-shot getter read the same mapped stream, so a saved value shows up in
 * later reads.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.domain.repository.SettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 学习设置的 DataStore，与会话偏好 (user_session_prefs) 分开存放。
 */
private val Context.dataStore by preferencesDataStore(name = "study_settings")

@Singleton
class SettingsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SettingsRepository {

    private object PreferencesKeys {
        // 存储的值为 StudyIntensity 的名称
        val STUDY_INTENSITY = stringPreferencesKey("study_intensity")
    }

    // 学习强度 Flow
    private val studyIntensityFlow: Flow<StudyIntensity> = context.dataStore.data
        .map { preferences ->
            val intensityName = preferences[PreferencesKeys.STUDY_INTENSITY]
            // 返回配置的标准值，默认为 STANDARD
            StudyIntensity.entries.firstOrNull { it.name == intensityName } ?: StudyIntensity.STANDARD
        }

    // Maps each difficulty one-to-one onto an intensity, with EASY becoming RELAXED and HARD
    // becoming INTENSIVE.
    private fun mapDifficultyToIntensity(difficulty: LearningDifficulty): StudyIntensity {
        return when (difficulty) {
            LearningDifficulty.EASY -> StudyIntensity.RELAXED
            LearningDifficulty.NORMAL -> StudyIntensity.STANDARD
            LearningDifficulty.HARD -> StudyIntensity.INTENSIVE
        }
    }

    override fun getStudyIntensityFlow(): Flow<StudyIntensity> {
        return studyIntensityFlow
    }

    override suspend fun saveStudyIntensity(intensity: StudyIntensity) {
        // edit applies the write as one atomic update, after which the data flow emits the new
        // value to its collectors.
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.STUDY_INTENSITY] = intensity.name
        }
    }

    override suspend fun getUserStudyIntensity(): StudyIntensity {
        // first() suspends until DataStore delivers its current preferences, then stops
        // collecting, so the result is a snapshot and not a live value.
        return getStudyIntensityFlow().first()
    }
}
