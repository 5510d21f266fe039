/*
 * Turns a lesson's stored word rows into a live list of `DetailedWordDTO` with their example rows
 * attached. Each time the DAO emits word rows, their comma-separated index strings are parsed into
 * integer lists. The example ids are then looked up through a second DAO query, joined back onto
 * each word and sorted by `sortOrder`.
 */
package com.beltezo.sx_dictionary.features.unit_word_list.viewmodel

import androidx.lifecycle.ViewModel
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class UnitWordListViewModel(private val unitWordDao: UnitWordDao) : ViewModel() {
    /**
     * Because of `flatMapLatest`, a new emission of word rows cancels the example query started
     * for the previous rows, so old examples are never joined onto new words.
     */
    fun getDetailedWordsByLessonId(lessonId: Long): Flow<List<DetailedWordDTO>> {
        return unitWordDao.getDetailedWordsByLessonId(lessonId).flatMapLatest { detailedWordDTOWithIndexesList ->
            val exampleIdsMap = detailedWordDTOWithIndexesList.associate { wordWithIndexes ->
                wordWithIndexes.wordId to (wordWithIndexes.exampleIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList())
            }
            // Parsed the same way as example indexes: "3,,x,7" gives [3, 7], null gives an empty
            // list. On duplicate wordIds, `associate` keeps the last row. These values are only
            // passed through, never looked up.
            val chineseIndexesMap = detailedWordDTOWithIndexesList.associate { wordWithIndexes ->
                wordWithIndexes.wordId to (wordWithIndexes.chineseIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList())
            }

            // Word lists [1, 2] and [2, 5] become the single query [1, 2, 5].
            val exampleIds = exampleIdsMap.values.flatten().distinct()
            // Any later emission of examples also re-runs the join below.
            unitWordDao.getExamplesByIds(exampleIds).map { examples ->
                val examplesMap = examples.associateBy { it.exampleId }
                // A word's examples follow its index-string order, and ids with no matching row
                // are dropped. `sortedBy` is stable, so rows with equal `sortOrder` keep the DAO's
                // order.
                detailedWordDTOWithIndexesList.map { wordWithIndexes ->
                    DetailedWordDTO(
                        wordId = wordWithIndexes.wordId,
                        word = wordWithIndexes.word,
                        englishPhonetic = wordWithIndexes.englishPhonetic,
                        chineseMeaning = wordWithIndexes.chineseMeaning,
                        usAudio = wordWithIndexes.usAudio,
                        ukAudio = wordWithIndexes.ukAudio,
                        morphology = wordWithIndexes.morphology,
                        phrases = wordWithIndexes.phrases,
                        synonyms = wordWithIndexes.synonyms,
                        relatedWords = wordWithIndexes.relatedWords,
                        discrimination = wordWithIndexes.discrimination,
                        classId = wordWithIndexes.classId,
                        illustration = wordWithIndexes.illustration,
                        className = wordWithIndexes.className,
                        splitWord = wordWithIndexes.splitWord,
                        imageUrl = wordWithIndexes.imageUrl,
                        ukPhoneticSplit = wordWithIndexes.ukPhoneticSplit,
                        usPhoneticSplit = wordWithIndexes.usPhoneticSplit,
                        phonemicSplit = wordWithIndexes.phonemicSplit,
                        ukPhonemicSplit = wordWithIndexes.ukPhonemicSplit,
                        usPhonemicSplit = wordWithIndexes.usPhonemicSplit,
                        examples = exampleIdsMap[wordWithIndexes.wordId]?.mapNotNull { examplesMap[it] } ?: emptyList(),
                        chineseIndexes = chineseIndexesMap[wordWithIndexes.wordId],
                        exampleIndexes = exampleIdsMap[wordWithIndexes.wordId],
                        sortOrder = wordWithIndexes.sortOrder
                    )
                }.sortedBy { it.sortOrder } // 按sortOrder排序
            }
        }
    }
}
