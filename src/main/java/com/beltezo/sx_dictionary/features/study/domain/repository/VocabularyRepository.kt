package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyDetails
import kotlinx.coroutines.flow.Flow

/**
 * Single lookups suspend and may return null, while batch lookups return a Flow to collect. Random
 * picks leave out excludeWordId so it is never chosen.
 */
interface VocabularyRepository {

    /**
     * Fetches the full details of a vocabulary item by its ID.
     */
    suspend fun getVocabularyDetailsById(wordId: Int): VocabularyDetails?

    /**
     * Fetches a list of VocabularyDetails for the given IDs as a reactive Flow.
     *
     * @param wordIds A list of IDs for the vocabulary to fetch.
     * @return A Flow emitting a list of the corresponding VocabularyDetails.
     */
    fun getVocabularyDetailsByIdsFlow(wordIds: List<Int>): Flow<List<VocabularyDetails>>

    /**
     * Fetches a specified number of random vocabulary items, excluding a specific word.
     *
     * @param count The number of random words to return.
     * @param excludeWordId The ID of a word to exclude from the results.
     * @return A List of random VocabularyEntity objects.
     */
    suspend fun getRandomVocabularies(count: Int, excludeWordId: Int): List<VocabularyEntity>
}
