/*
 * Declares read access to lesson words and their examples; most methods return a Flow, while the
 * single suspend method returns one nullable lesson ID.
 */
package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import kotlinx.coroutines.flow.Flow

interface UnitWordRepository {
    /**
     * 获取指定课时下所有单词的详细DTO列表的Flow。
     *
     * @param lessonId 课时的ID。
     * @return 一个Flow，它包含了一个DetailedWordDTOWithIndexes的列表。
     */
    fun getDetailedWordsStream(
        lessonId: Long
    ): Flow<List<DetailedWordDTOWithIndexes>>

    /**
     * 根据单词ID获取其例句列表的Flow。
     * @param wordId 单词的ID
     * @return 一个Flow，它包含了该单词的ExampleDTO列表
     */
    fun getExamplesStreamByWordId(wordId: Int): Flow<List<ExampleDTO>>

    fun getExamplesStreamByWordIdAndLessonId(wordId: Int,lessonId: Long): Flow<List<ExampleDTO>>

    /**
     * The emitted value is nullable, so collectors must handle null alongside a word's details.
     */
    fun getDetailedWordDTOForLesson(wordId: Int, lessonId: Long): Flow<DetailedWordDTOWithIndexes?>

    /**
     * Returns database entities, unlike the other example methods, which emit ExampleDTO lists.
     */
    fun getExamplesStream(exampleIds: List<Int>): Flow<List<VocabularyExampleEntity>>

    /**
     * Suspends for a one-shot answer and may return null.
     */
    suspend fun findLessonIdForWordInCourse(wordId: Int, courseId: Int): Long?
}
