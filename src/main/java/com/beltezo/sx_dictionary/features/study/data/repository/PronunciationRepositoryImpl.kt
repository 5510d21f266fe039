/*
 * Finds the audio file name for a phonetic symbol by querying the DAO with both the symbol as
 * given and a copy with its stress marks removed, doing the lookup on the IO dispatcher.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao
import com.beltezo.sx_dictionary.features.study.domain.repository.PronunciationRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class PronunciationRepositoryImpl @Inject constructor(
    private val pronunciationDao: PronunciationDao
) : PronunciationRepository {
    /**
     *  “双重查询”：同时用原符号和去掉重音标记的符号查询音频名
     */
    override suspend fun getAudioNameForSymbol(symbol: String): String? {
        // Strips both primary and secondary stress marks, so for example "ˈæp" is also looked up
        // as "æp".
        val symbolWithoutMarkers = symbol.replace("ˈ", "").replace("ˌ", "")
        // Moving the DAO call onto the IO dispatcher lets callers invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            pronunciationDao.getAudioNameForSymbol(symbol, symbolWithoutMarkers)
        }
    }
}
