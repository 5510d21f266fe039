/*
 * Runs one two-way sync of the current user's personal study data. It collects local stats, plans
 * and word statuses changed since that user's stored personal sync timestamp, posts them with that
 * timestamp, and writes the changes the server returns into the local database. The per-user
 * timestamp is the only state carried between runs, and it advances only at the end of a fully
 * successful pass, so any earlier failure leaves it unchanged and the next run queries from the
 * same point. Outcomes come back as a Resource, except coroutine cancellation, which propagates.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.repository

import android.util.Log
import androidx.room.withTransaction
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService
import com.beltezo.sx_dictionary.features.sync_person.data.remote.dto.PersonalSyncRequestDto
import com.beltezo.sx_dictionary.features.sync_person.data.remote.dto.SyncChangesDto
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PersonalDataSyncRepositoryImpl @Inject constructor(
    private val apiService: SyncPersonApiService,
    private val timestampManager: SyncTimestampManager,
    private val authRepository: AuthRepository,
    private val appDatabase: AppDatabase,
    private val studentLearningStatsDao: StudentLearningStatsDao,
    private val learningPlanDao: LearningPlanDao,
    private val wordLastStatusDao: WordLastStatusDao
) : PersonalDataSyncRepository {

    private val TAG = "PersonalDataSyncRepo"

    override suspend fun performPersonalDataSync(): Resource<Unit> {
        return try {
            // 1. 从 AuthRepository 获取当前主用户ID
            val mainUserId = authRepository.userId.value // 使用 .value
            // Returned before any query or network call, so nothing is read, sent or stored when
            // no user id is present.
            if (mainUserId == null) {
                return Resource.Error("用户未登录，无法同步个人数据")
            }
            Log.d(TAG, "Starting personal data sync process for main user: $mainUserId")

            // 2. 获取上次同步时间戳 (使用 mainUserId)
            val lastSyncTimestamp = timestampManager.getPersonalSyncTimestamp(mainUserId)
            // All three dirty queries below take this same value, so every table is filtered from
            // one common point.
            Log.d(TAG, "Last successful personal sync timestamp for main user: $lastSyncTimestamp")

            // 3. 打包本地变更
            val localChanges = SyncChangesDto(
                studentLearningStats = studentLearningStatsDao.getDirtyStats(lastSyncTimestamp),
                vocabularyPlan = learningPlanDao.getDirtyPlans(lastSyncTimestamp),
                wordLastStatus = wordLastStatusDao.getDirtyStatuses(lastSyncTimestamp)
            )
            Log.d(TAG, "Found ${localChanges.studentLearningStats.size} dirty stats, ${localChanges.vocabularyPlan.size} dirty plans, ${localChanges.wordLastStatus.size} dirty statuses.")

            // 4. 构建请求体
            val request = PersonalSyncRequestDto(
                lastSyncTimestamp = lastSyncTimestamp,
                changes = localChanges
            )

            // 5. 调用 API
            val response = apiService.syncPersonalData(request)

            // 6. 处理响应
            if (!response.isSuccessful) {
                // The error body is only logged; the returned message carries just the HTTP status
                // code.
                val errorMsg = response.errorBody()?.string()
                Log.e(TAG, "Sync request FAILED. Code=${response.code()}, Error body: $errorMsg")
                return Resource.Error("请求失败: ${response.code()}")
            }
            val responseBody = response.body()
            // A null body and a body with success false are treated alike; past this check
            // responseBody is non-null, which the transaction and timestamp update rely on.
            if (responseBody == null || !responseBody.success) {
                // 明确指出是服务器返回的失败信息
                val detailedError = "服务器返回失败: ${responseBody?.message ?: "未知错误"}"
                Log.e(TAG, detailedError)
                return Resource.Error(detailedError)
            }
            Log.i(TAG, "Sync response received successfully. Applying server changes.")
            // The three writes commit together; if any throws, the transaction rolls back, the
            // catch below returns Error and the timestamp step is never reached.
            appDatabase.withTransaction {
                // 将服务器的变更应用到本地
                studentLearningStatsDao.insertAll(responseBody.changes.studentLearningStats)
                learningPlanDao.upsertAll(responseBody.changes.vocabularyPlan)
                wordLastStatusDao.upsertStatuses(responseBody.changes.wordLastStatus)
            }
            Log.d(TAG, "Server changes applied to local database.")

            // 7. 更新时间戳 (使用 mainUserId)
            timestampManager.setPersonalSyncTimestamp(mainUserId, responseBody.newSyncTimestamp)
            Log.i(TAG, "Successfully updated personal sync timestamp for main user to ${responseBody.newSyncTimestamp}")

            Resource.Success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine ends the sync instead of being
            // turned into an Error by the generic handler below.
            throw e
        } catch (e: Exception) {
            // 记录异常并返回 Error
            Log.e(TAG, "EXCEPTION caught in performPersonalDataSync.", e)
            // Every exception other than cancellation becomes an Error; localizedMessage may
            // be null, hence the fallback text.
            Resource.Error(e.localizedMessage ?: "未知同步错误")
        }
    }
}
