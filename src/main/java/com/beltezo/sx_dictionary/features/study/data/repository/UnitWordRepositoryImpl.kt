/*
 * Turns lesson-word and example rows from two DAO types into flows and one suspend lookup for the
 * study feature. Most streams map example entities to ExampleDTO, move the database work to
 * Dispatchers.IO with flowOn, and place catch after flowOn so that it sees failures from the DAO
 * query. The two example streams log a failure and emit an empty list in its place. The lesson DTO
 * stream logs and rethrows. unitWordDao and unitWordMappingDao are both UnitWordDao dependencies,
 * and each one is used by different methods.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitWordRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implementation of the UnitWordRepository interface.
 * This class is responsible for fetching data from the local database through its DAOs.
 */
@Singleton
class UnitWordRepositoryImpl @Inject constructor(
    private val unitWordDao: UnitWordDao,
    private val exampleDao: ExampleDao,
    private val unitWordMappingDao: UnitWordDao
) : UnitWordRepository {
    /**
     * Passes the DAO flow through unchanged, with no dispatcher switch and no error handling, so
     * emissions and exceptions reach the collector exactly as the DAO produces them.
     */
    override fun getDetailedWordsStream(lessonId: Long): Flow<List<DetailedWordDTOWithIndexes>> {
        return unitWordDao.getDetailedWordsByLessonId(lessonId)
    }


    /**
     * Unlike the other example streams, this one returns raw VocabularyExampleEntity rows instead
     * of ExampleDTO.
     */
    override fun getExamplesStream(exampleIds: List<Int>): Flow<List<VocabularyExampleEntity>> {
        // If the list of IDs is empty, return an empty flow immediately to avoid a pointless query.
        if (exampleIds.isEmpty()) {
            return flowOf(emptyList())
        }
        // Call the batch query in the DAO.
        return unitWordDao.getExamplesByIds(exampleIds)
    }

    override fun getExamplesStreamByWordId(wordId: Int): Flow<List<ExampleDTO>> {
        // Each entity's fields are copied by position into ExampleDTO. flowOn runs the query and
        // this mapping on IO, and the downstream collector keeps its own context.
        return exampleDao.getExamplesByWord(wordId)
            .map { entities ->
                entities.map { entity ->
                    ExampleDTO(
                        entity.exampleId,
                        entity.english,
                        entity.chinese,
                        entity.audioUrl
                    )
                }
            }
            .flowOn(Dispatchers.IO)
            .catch { e ->
                Log.e("UnitWordRepoImpl", "Error fetching examples stream for wordId $wordId", e)
                // After this fallback emission the flow completes, so a collector sees the same
                // empty list for a failed query as for a word with no examples.
                emit(emptyList())
            }
    }

    /**
     * A null emission means the DAO found no row for this word in the given lesson.
     */
    override fun getDetailedWordDTOForLesson(
        wordId: Int,
        lessonId: Long
    ): Flow<DetailedWordDTOWithIndexes?> {
        Log.d("UnitWordRepo", "Fetching DTO from DAO for wordId: $wordId, unitId: $lessonId")
        return unitWordDao.getDetailedWordByIdForLesson(wordId, lessonId)
            .map { result ->
                Log.d("UnitWordRepo", "DAO returned DTO for wordId $wordId: ${result != null}")
                // The map only logs whether a row was found and returns the value untouched.
                result
            }
            .flowOn(Dispatchers.IO)
            .catch { e ->
                Log.e("UnitWordRepo", "Error fetching DTO for wordId $wordId, lessonId $lessonId", e)
                // Rethrown, so a failure is not taken for a word with no row in this lesson.
                throw e
            }
    }

    override suspend fun findLessonIdForWordInCourse(wordId: Int, courseId: Int): Long? {
        // This is a one-shot read moved onto IO. The result is null when the DAO finds no lesson
        // for the word within the course.
        return withContext(Dispatchers.IO) {
            unitWordDao.getLessonIdForWordInCourse(wordId, courseId)
        }
    }

    override fun getExamplesStreamByWordIdAndLessonId(
        wordId: Int,
        lessonId: Long
    ): Flow<List<ExampleDTO>> {
        Log.d("UnitWordRepoImpl", "Fetching example indexes for wordId: $wordId, lessonId: $lessonId")

        // The mapping row stores example IDs as one comma-separated string. flatMapLatest cancels
        // the previous examples query whenever a new string is emitted, so only the latest ID list
        // is observed.
        return unitWordMappingDao.getExampleIndexesStream(wordId, lessonId)
            .flatMapLatest { exampleIndexesString ->
                Log.d("UnitWordRepoImpl", "Got exampleIndexes string: '$exampleIndexesString'")
                val exampleIds = if (!exampleIndexesString.isNullOrBlank()) {
                    try {
                        // Blank pieces and non-numeric pieces are dropped instead of failing. For
                        // example, "3,7,,x" splits into "3", "7", "" and "x", and the result is
                        // [3, 7].
                        exampleIndexesString.split(',').filter { it.isNotBlank() }.mapNotNull { it.toIntOrNull() }
                    } catch (e: Exception) {
                        Log.e("UnitWordRepoImpl", "Error parsing exampleIndexes: '$exampleIndexesString'", e)
                        emptyList()
                    }
                } else {
                    emptyList<Int>()
                }
                Log.d("UnitWordRepoImpl", "Parsed example IDs: $exampleIds")
                // With no usable IDs, a single empty list is emitted and the examples DAO is not
                // queried.
                if (exampleIds.isEmpty()) {
                    flowOf(emptyList<ExampleDTO>())
                } else {
                    // Load the examples for the parsed IDs from the DAO
                    exampleDao.getExamplesByIds(exampleIds)
                        .map { entities ->
                            entities?.map { entity -> // Ensure entities is not null
                                ExampleDTO(
                                    entity.exampleId,
                                    entity.english,
                                    entity.chinese,
                                    entity.audioUrl
                                )
                            } ?: emptyList()
                        }
                }
            }
            .flowOn(Dispatchers.IO) // Perform DB work on IO thread
            .catch { e ->
                Log.e("UnitWordRepoImpl", "Error in getExamplesStream chain for word $wordId, lesson $lessonId", e)
                // The whole chain, including the string parsing and the inner examples query,
                // falls back to one empty list and then completes.
                emit(emptyList()) // Emit empty list on unexpected error in the flow chain
            }
    }
}
