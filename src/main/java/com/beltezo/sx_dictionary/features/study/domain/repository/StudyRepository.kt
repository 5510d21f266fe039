package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import com.beltezo.sx_dictionary.features.study.domain.model.CourseStats
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import kotlinx.coroutines.flow.Flow

/**
 * List results hold no null elements.
 */
interface StudyRepository {
    fun getGradeById(gradeId: Int): Flow<GradeEntity?>
    fun getLessonsByGrade(gradeId: Int): Flow<List<LessonEntity>>

    fun getAllEducationStages(): Flow<List<EducationStageEntity>>
    fun getVersionsByStage(stageId: Int): Flow<List<VersionWithName>>
    fun getCoursesByVersionAndStage(versionId: Int, stageId: Int): Flow<List<GradeEntity>>

    // --- word ---

    /**
     * Simple word data for a lesson, as a stream.
     */
    fun getSimpleWordsByLessonId(lessonId: Long): Flow<List<SimpleWordDTO>>

    /**
     * Words of a unit; progress is included when a user and course are given.
     */
    suspend fun getWordsForUnit(unitId: Long, subUserId: Int? = null, courseId: Int? = null): List<Word>

    /**
     * The result is nullable, so callers must handle an id with no word text.
     */
    suspend fun getWordTextById(wordId: Int): String?

    /**
     * Ids of the words in a unit.
     */
    suspend fun getWordIdsInUnit(unitId: Long): List<Int>

    /**
     * Random word ids from the static word data.
     */
    suspend fun getRandomWordIds(limit: Int): List<Int>

    /**
     * Static word data for the given ids.
     */
    suspend fun getStaticWordsByIds(wordIds: List<Int>): List<Word>


    // --- detailed word (API/Cache) ---

    /**
     * Detailed data of a single word.
     */
    suspend fun getDetailedWordDTO(wordId: Int, unitId: Long): DetailedWordDTOWithIndexes?

    suspend fun getDetailedWordDTO(wordId: Int, unitId: Long?): DetailedWordDTOWithIndexes?

    /**
     * Words with the user's progress for the given ids.
     */
    suspend fun getWordsWithProgressByIds(
        wordIds: List<Int>,
        subUserId: Int,
        courseId: Int
    ): List<Word>

    /**
     * Same parameters as getWordsWithProgressByIds.
     */
    suspend fun getWordsByIds(
        wordIds: List<Int>,
        subUserId: Int,
        courseId: Int
    ): List<Word>

    // --- Course & Stats ---
    fun getCourseStatsFlow(courseId: Int): Flow<CourseStats?>
    /**
     * Null when no user is selected or the stats can't be read.
     */
    suspend fun getCourseStats(courseId: Int): CourseStats?

    // --- study resources ---

    /**
     * Examples for a word within a unit.
     */
    suspend fun getExamplesForWord(
        wordId: Int,
        unitId: Long
    ): List<ExampleDTO>

    /**
     * Examples for a word without a unit context.
     */
    suspend fun getGenericExamplesForWord(wordId: Int): List<ExampleDTO>

    /**
     * Takes a unitId and returns a nullable LessonEntity, so callers must handle a unit with no
     * lesson.
     */
    suspend fun getLessonById(unitId: Long): LessonEntity?

}
