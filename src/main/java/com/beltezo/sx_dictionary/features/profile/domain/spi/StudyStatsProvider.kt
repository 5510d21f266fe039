/*
 * Declares a provider of nullable study statistics flows, keyed by an Int sub-user id.
 */
package com.beltezo.sx_dictionary.features.profile.domain.spi

import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import kotlinx.coroutines.flow.Flow

interface StudyStatsProvider {
    fun getStudyStats(subUserId: Int): Flow<UserStatistics?>
}
