/*
 * Builds vocabulary details by loading rows through the DAO and turning each row's UK and US
 * phonetic split strings into comma-joined audio names looked up through the pronunciation
 * repository. Both detail getters run on the IO dispatcher and compute the two accents
 * concurrently with async inside coroutineScope. Symbol text is parsed by stripping an optional
 * accent prefix and square brackets, then split on hyphens. A symbol with no match is retried
 * without stress marks, and symbols still unmatched are dropped.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyDetails
import com.beltezo.sx_dictionary.features.study.domain.repository.PronunciationRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class VocabularyRepositoryImpl @Inject constructor(
    private val vocabularyDao: VocabularyDao,
    private val pronunciationRepository: PronunciationRepository
) : VocabularyRepository {

    private val logTag = "VocabRepoImpl"

    /**
     * Every list the DAO emits is mapped again, so each change to the rows re-runs all lookups;
     * results keep the order of the emitted entities.
     */
    override fun getVocabularyDetailsByIdsFlow(wordIds: List<Int>): Flow<List<VocabularyDetails>> {
        Log.d(logTag, "获取词汇详情 Flow (IDs: ${wordIds.joinToString()})")
        return vocabularyDao.getVocabulariesByIds(wordIds).map { entities ->
            Log.d(logTag, "数据库返回 ${entities.size} 个实体，开始计算音标 URL")
            withContext(Dispatchers.IO) { // 在 IO 线程进行计算
                entities.map { entity ->
                    coroutineScope { // 创建一个作用域来并行执行两个 async
                        // coroutineScope returns only after both deferreds finish, and a failure
                        // in either lookup cancels the other and propagates out of the enclosing
                        // map.
                        val ukUrlDeferred = async { calculatePhoneticUrls(entity.ukPhoneticSplit) }
                        val usUrlDeferred = async { calculatePhoneticUrls(entity.usPhoneticSplit) }
                        VocabularyDetails(
                            entity = entity,
                            calculatedSingleUkUrl = ukUrlDeferred.await(),
                            calculatedSingleUsUrl = usUrlDeferred.await()
                        )
                    }
                }
            }
        }
    }

    // 单次获取方法
    override suspend fun getVocabularyDetailsById(wordId: Int): VocabularyDetails? {
        Log.d(logTag, "获取词汇详情 (ID: $wordId)")
        return withContext(Dispatchers.IO) {
            // A missing row yields null without any pronunciation lookup.
            vocabularyDao.getVocabularyById(wordId)?.let { entity ->
                coroutineScope { // 并行计算
                    val ukUrlDeferred = async { calculatePhoneticUrls(entity.ukPhoneticSplit) }
                    val usUrlDeferred = async { calculatePhoneticUrls(entity.usPhoneticSplit) }
                    VocabularyDetails(
                        entity = entity,
                        calculatedSingleUkUrl = ukUrlDeferred.await(),
                        calculatedSingleUsUrl = usUrlDeferred.await()
                    )
                }
            }
        }
    }

    override suspend fun getRandomVocabularies(count: Int, excludeWordId: Int): List<VocabularyEntity> {
        Log.d(logTag, "获取 $count 个随机词汇 (排除 ID: $excludeWordId)")
        return withContext(Dispatchers.IO) {
            vocabularyDao.getRandomWords(count, excludeWordId)
        }
    }

    // 私有辅助函数：计算音频 URL 字符串
    private suspend fun calculatePhoneticUrls(rawPhoneticSplit: String?): String {
        val symbols = extractAndSplitSymbols(rawPhoneticSplit)
        val audioNames = getAudioNamesForSymbolsWithFallback(symbols)
        // An empty symbol list gives an empty string, not null; for example, names a and b give
        // "a,b".
        return audioNames.joinToString(",")
    }

    /**
     * Brackets are removed only when both are present; for example, "美 [a-b- c]" loses its prefix,
     * becomes "a-b- c" and splits into a, b and c. Null or blank input gives an empty list.
     */
    private fun extractAndSplitSymbols(rawPhoneticSplit: String?): List<String> {
        if (rawPhoneticSplit.isNullOrBlank()) return emptyList()
        val prefixRegex = Regex("^(英|美)\\s*")
        var content = prefixRegex.replaceFirst(rawPhoneticSplit, "")
        content = content.removeSurrounding("[", "]").trim()
        return content.split('-').map { it.trim() }.filter { it.isNotEmpty() }
    }

    private suspend fun getAudioNamesForSymbolsWithFallback(symbols: List<String>): List<String> {
        if (symbols.isEmpty()) return emptyList()
        val audioNames = mutableListOf<String>()
        symbols.forEach { symbol ->
            if (symbol.isBlank()) return@forEach
            // 直接调用 PronunciationRepository 的方法
            var audioName = pronunciationRepository.getAudioNameForSymbol(symbol)
            if (audioName == null) {
                // The retry strips apostrophes and the ˌ mark, and runs only when that changed the
                // symbol and left non-blank text; for example, "'ab" is retried as "ab".
                val baseSymbol = symbol.replace(Regex("['ˌ]"), "")
                if (baseSymbol != symbol && baseSymbol.isNotBlank()) {
                    Log.v(logTag, "音标 '$symbol' 未找到，尝试回退 '$baseSymbol'")
                    audioName = pronunciationRepository.getAudioNameForSymbol(baseSymbol)
                }
            }
            if (audioName != null) {
                audioNames.add(audioName)
            } else {
                // Unmatched symbols are skipped, so the result can be shorter than the input and
                // positions no longer line up with symbols.
                Log.w(logTag, "音标 '$symbol' (包括回退) 在 pronunciation_resources 中未找到对应的 audio_name。")
            }
        }
        return audioNames
    }
}
