package com.beltezo.sx_dictionary.features.study.domain.usecase.stats

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository

import javax.inject.Inject

/**
 * UseCase for retrieving the learning records for a specific day.
 * It combines data from the stats and study repositories.
 */
class GetDailyRecordsUseCase @Inject constructor(
    private val statsRepository: StudentLearningStatsRepository,
    private val studyRepository: StudyRepository,
    private val authRepository: AuthRepository
) {
    /**
     * Executes the use case.
     * @param dayMillis Timestamp of the day to query.
     */
    suspend operator fun invoke(dayMillis: Long): List<DailyRecord> {
        // Without a current sub-user there is nothing to query, so an empty list is returned
        // instead of an error.
        val subUserId = authRepository.subUserId.value ?: return emptyList()

        // 1. Get all word IDs that had activity on that day from the stats repository.
        val wordIds = statsRepository.getWordIdsLearnedOnDay(subUserId, dayMillis)
        if (wordIds.isEmpty()) {
            return emptyList()
        }

        // 2. Get the full Word objects from the study repository.
        val words = studyRepository.getStaticWordsByIds(wordIds)

        // 3. Combine the data.
        return words.map { word ->
            // 4. For each word, get its stats of that day from the stats repository.
            val stats = statsRepository.getStatsForWord(subUserId, word.id, dayMillis)
            // One stats query runs per word. Records follow the order of the returned words; an ID
            // with no matching word yields no record.
            DailyRecord(word = word, stats = stats)
        }
    }
}
