/*
 * Exposes per-sub-user study statistics by handing each request straight to the injected
 * StudyStatsProvider, adding only a debug log.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl

import android.util.Log

import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserStatsRepository
import com.beltezo.sx_dictionary.features.profile.domain.spi.StudyStatsProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class UserStatsRepositoryImpl @Inject constructor(
    private val studyStatsProvider: StudyStatsProvider // Inject the SPI
) : UserStatsRepository {

    private val TAG = "UserStatsRepoImpl"

    override fun getUserStats(subUserId: Int): Flow<UserStatistics?> {
        Log.d(TAG, "Requesting user stats for subUserId: $subUserId from provider.")
        // The provider's Flow is returned unchanged, with no caching, mapping, error handling or
        // dispatcher switch, so its nulls and failures reach callers as they are.
        return studyStatsProvider.getStudyStats(subUserId)
    }
}
