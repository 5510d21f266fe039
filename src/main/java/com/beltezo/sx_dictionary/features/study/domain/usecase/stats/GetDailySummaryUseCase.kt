package com.beltezo.sx_dictionary.features.study.domain.usecase.stats

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * A use case for calculating the summary statistics for a given day.
 *
 * This use case is responsible for orchestrating the calls to the [StudentLearningStatsRepository]
 * to fetch data for a day and assembling it into a [DailySummary] object.
 *
 * @param statsRepository The repository for querying raw learning statistics.
 * @param authRepository The repository for accessing user authentication data.
 */
@Singleton
class GetDailySummaryUseCase @Inject constructor(
    private val statsRepository: StudentLearningStatsRepository,
    private val authRepository: AuthRepository
) {
    private val TAG = "GetDailySummaryUC"

    /**
     * Invokes the use case.
     *
     * It calculates the statistics for the day given by `dayMillis`.
     *
     * @param dayMillis A timestamp (in milliseconds) identifying the day for which the summary is required.
     * @return A [DailySummary] object containing the calculated statistics.
     */
    suspend operator fun invoke(dayMillis: Long): DailySummary {
        // 1. Get the current user's ID.
        val subUserId = authRepository.subUserId.value
        // Without a user, an all-zero summary is returned instead of an error.
        if (subUserId == null) {
            Log.w(TAG, "Cannot get daily summary because subUserId is null.")
            return DailySummary(0, 0, 0)
        }

        // coroutineScope waits for all three fetches. If one throws, the others are cancelled and
        // the exception leaves invoke without a zero fallback.
        return coroutineScope {
            // 2. Launch multiple async calls to the repository to fetch data in parallel.
            val wordIdsDeferred = async {
                statsRepository.getWordIdsLearnedOnDay(subUserId, dayMillis)
            }
            val totalDurationSecondsDeferred = async {
                statsRepository.getTotalDurationOnDay(subUserId, dayMillis)
            }
            val newWordsCountDeferred = async {
                statsRepository.getNewWordsCountOnDay(subUserId, dayMillis)
            }

            // 3. Wait for all async calls to complete and get the results.
            val wordIds = wordIdsDeferred.await()
            val totalDurationSeconds = totalDurationSecondsDeferred.await()
            val newWordsCount = newWordsCountDeferred.await()

            // 4. Calculate derived values.
            val durationMinutes = ceil(totalDurationSeconds / 60.0).toInt()
            // Word IDs include both new and reviewed words, so the reviewed count is the rest
            // after the new ones. It is clamped at 0 if the counts disagree, e.g. 3 IDs and 5 new
            // gives 0, not -2. Any partial minute above rounds up: 61 s gives 2 minutes.
            val reviewedCount = (wordIds.size - newWordsCount).coerceAtLeast(0)

            Log.d(TAG, "Daily summary calculated for $dayMillis: Duration=${durationMinutes}m, New=$newWordsCount, Reviewed=$reviewedCount")

            // 5. Return the assembled result.
            DailySummary(durationMinutes, newWordsCount, reviewedCount)
        }
    }
}
