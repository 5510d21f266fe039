/*
 * Exposes the statistics stream for one sub-user, and turns a missing id or an upstream error into
 * a null emission.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserStatsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf

class GetUserStatsUseCase @Inject constructor(
    private val userStatsRepository: UserStatsRepository
) {
    operator fun invoke(subUserId: Int?): Flow<UserStatistics?> {

        // With a null id the result is a single null and then completion, so collectors get a
        // value right away.
        return if (subUserId!= null) {
            // catch only covers upstream exceptions. After it emits null the flow completes, so
            // updates stop once an error occurs.
            userStatsRepository.getUserStats(subUserId)
                .catch {
                    // 出错时发出 null
                    emit(null)
                }
        } else {
            // 没有 subUserId 时返回 null 流
            flowOf(null)
        }
    }
}
