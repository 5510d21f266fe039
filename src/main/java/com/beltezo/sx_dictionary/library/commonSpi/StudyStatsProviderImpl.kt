/*
 * Counts learned words, mastered words and distinct study days for one sub-user and packs them
 * into a single UserStatistics emitted by a cold flow. The three DAO queries run in order inside
 * the flow builder, once per collection, on the IO dispatcher because of flowOn. Any exception
 * from them is logged and turned into a null emission.
 */
package com.beltezo.sx_dictionary.library.commonSpi

import android.util.Log
import com.beltezo.sx_dictionary.features.profile.domain.model.UserStatistics
import com.beltezo.sx_dictionary.features.profile.domain.spi.StudyStatsProvider
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton // 确保单例
class StudyStatsProviderImpl @Inject constructor(
    private val statsDao: StudentLearningStatsDao, // 注入 DAO
    private val wordStatusDao: WordLastStatusDao
) : StudyStatsProvider { // 实现接口

    private val TAG = "StudyStatsProviderImpl" // 设置 TAG

    override fun getStudyStats(subUserId: Int): Flow<UserStatistics?> {
        // Runs when getStudyStats is called, not each time the returned flow is collected.
        Log.d(TAG, "Calculating user stats for subUserId: $subUserId")
        // 确保在 IO 线程执行 DAO 调用
        return flow {
            try {
                // 1. 获取学过的单词数
                val learnedCount = wordStatusDao.getLearnedWordCountForSubUser(subUserId)

                // 2. 获取掌握的单词数 (掌握阈值 0.85)
                val masteredThreshold = BigDecimal("0.85")
                // The threshold is built from a string, so it is exactly 0.85 rather than the
                // nearest double.
                val masteredCount = wordStatusDao.getMasteredWordCountForSubUser(subUserId, masteredThreshold)

                // 3. 获取坚持学习天数
                val studyDays = statsDao.getDistinctStudyDaysCountForSubUser(subUserId)

                // 4. 构造模型并发射
                emit(UserStatistics(
                    wordsLearned = learnedCount,
                    wordsMastered = masteredCount,
                    studyDays = studyDays
                ))
            } catch (e: Exception) {
                Log.e(TAG, "Error calculating study stats for subUserId $subUserId", e)
                // Collectors get null instead of an exception, so null means the statistics could
                // not be read.
                emit(null) // 出错发射 null
            }
        }.flowOn(Dispatchers.IO)
    }
}
