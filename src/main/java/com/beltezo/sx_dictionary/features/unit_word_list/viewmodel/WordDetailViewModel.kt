/*
 * Streams one word's full detail: the DAO rows for the word are watched, the first row's
 * comma-separated example and Chinese index strings are parsed, and the example rows fetched by
 * those IDs are joined into a DetailedWordDTO. flatMapLatest restarts the example lookup whenever
 * the word rows change, dropping the earlier lookup.
 */
package com.beltezo.sx_dictionary.features.unit_word_list.viewmodel

import androidx.lifecycle.ViewModel
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class WordDetailViewModel(
    private val unitWordDao: UnitWordDao
) : ViewModel() {

    /**
     * Emits null when no row matches, otherwise a new DTO on each emission of the examples query.
     */
    fun getDetailedWordByWord(word: String): Flow<DetailedWordDTO?> {
        return unitWordDao.getDetailedWordsByWord(word)
            .flatMapLatest { detailedWords ->
                if (detailedWords.isEmpty()) {
                    // A single null lets collectors show a not-found state instead of waiting.
                    flowOf(null)
                } else {
                    // Only the first matching row is used; any further rows for the same word are
                    // ignored.
                    val wordWithIndexes = detailedWords.first()
                    
                    // 解析索引字符串为整数列表
                    val exampleIdList = wordWithIndexes.exampleIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
                    // As with the example IDs, pieces that are not plain integers are dropped, so
                    // "3,x,5" gives [3, 5], and a null string gives an empty list.
                    val chineseIndexList = wordWithIndexes.chineseIndexes?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
                    
                    // 根据 exampleIdList 去获取对应的例句列表
                    val examplesFlow = unitWordDao.getExamplesByIds(exampleIdList)
                    
                    // Examples are keyed by exampleId and read back in exampleIdList order, so
                    // "5,2" puts example 5 before 2 whatever order the query returns, and IDs with
                    // no row are skipped.
                    combine(
                        flowOf(wordWithIndexes),
                        examplesFlow.map { examples -> examples.associateBy { it.exampleId } }
                    ) { word, exampleMap ->
                        DetailedWordDTO(
                            wordId = word.wordId,
                            word = word.word,
                            englishPhonetic = word.englishPhonetic,
                            chineseMeaning = word.chineseMeaning,
                            usAudio = word.usAudio,
                            ukAudio = word.ukAudio,
                            morphology = word.morphology,
                            phrases = word.phrases,
                            synonyms = word.synonyms,
                            relatedWords = word.relatedWords,
                            discrimination = word.discrimination,
                            classId = word.classId,
                            illustration = word.illustration,
                            className = word.className,
                            splitWord = word.splitWord,
                            imageUrl = word.imageUrl,
                            ukPhoneticSplit = word.ukPhoneticSplit,
                            usPhoneticSplit = word.usPhoneticSplit,
                            phonemicSplit = word.phonemicSplit,
                            ukPhonemicSplit = word.ukPhonemicSplit,
                            usPhonemicSplit = word.usPhonemicSplit,
                            // 映射例句数据
                            examples = exampleIdList.mapNotNull { id -> exampleMap[id] },
                            // 添加索引列表
                            chineseIndexes = chineseIndexList,
                            exampleIndexes = exampleIdList
                        )
                    }
                }
            }
    }
}
