/*
 * Declares a nullable statistics flow for a sub-user identified by an Int id.
 */
package com.beltezo.sx_dictionary.features.profile.domain.repository

import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import kotlinx.coroutines.flow.Flow

interface UserStatsRepository {
    fun getUserStats(subUserId: Int): Flow<UserStatistics?>
}
