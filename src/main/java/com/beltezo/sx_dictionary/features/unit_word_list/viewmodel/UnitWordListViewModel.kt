package com.beltezo.sx_dictionary.features.unit_word_list.viewmodel

import androidx.lifecycle.ViewModel
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class UnitWordListViewModel(private val unitWordDao: UnitWordDao) : ViewModel() {
    fun getDetailedWordsByLessonId(lessonId: Long): Flow<List<DetailedWordDTO>> {
        // flatMapLatest cancels the example query of the previous word list when a new one
        // arrives, so examples are never paired with an outdated list.
        return unitWordDao.getDetailedWordsByLessonId(lessonId).flatMapLatest { detailedWordDTOWithIndexesList ->
            val exampleIdsMap = detailedWordDTOWithIndexesList.associate { indexes ->
                indexes.wordId to (indexes.exampleIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList())
            }
            // Both maps parse comma-separated IDs, dropping non-numeric pieces: "3,x,7" gives [3,
            // 7], and null gives an empty list. If a wordId repeats, its last row wins.
            val chineseIndexesMap = detailedWordDTOWithIndexesList.associate { indexes ->
                indexes.wordId to (indexes.chineseIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList())
            }

            // An example shared by several words is requested only once.
            val exampleIds = exampleIdsMap.values.flatten().distinct()
            // Every emission of this query rebuilds and re-sorts the whole list.
            unitWordDao.getExamplesByIds(exampleIds).map { examples ->
                val examplesMap = examples.associateBy { it.exampleId }
                // An ID with no matching example is left out of examples but still appears in
                // exampleIndexes.
                detailedWordDTOWithIndexesList.map { indexes ->
                    DetailedWordDTO(
                        wordId = indexes.wordId,
                        word = indexes.word,
                        englishPhonetic = indexes.englishPhonetic,
                        chineseMeaning = indexes.chineseMeaning,
                        usAudio = indexes.usAudio,
                        ukAudio = indexes.ukAudio,
                        morphology = indexes.morphology,
                        phrases = indexes.phrases,
                        synonyms = indexes.synonyms,
                        relatedWords = indexes.relatedWords,
                        discrimination = indexes.discrimination,
                        classId = indexes.classId,
                        illustration = indexes.illustration,
                        className = indexes.className,
                        splitWord = indexes.splitWord,
                        imageUrl = indexes.imageUrl,
                        ukPhoneticSplit = indexes.ukPhoneticSplit,
                        usPhoneticSplit = indexes.usPhoneticSplit,
                        phonemicSplit = indexes.phonemicSplit,
                        ukPhonemicSplit = indexes.ukPhonemicSplit,
                        usPhonemicSplit = indexes.usPhonemicSplit,
                        examples = exampleIdsMap[indexes.wordId]?.mapNotNull { examplesMap[it] } ?: emptyList(),
                        chineseIndexes = chineseIndexesMap[indexes.wordId],
                        exampleIndexes = exampleIdsMap[indexes.wordId],
                        sortOrder = indexes.sortOrder
                    )
                }.sortedBy { it.sortOrder } // 按sortOrder排序
            }
        }
    }
}
