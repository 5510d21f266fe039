package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.repository.WordLastStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every method runs the DAO on Dispatchers.IO. getStatus and upsertStatus log and rethrow
 * exceptions; the other methods only log them, so callers get null or an empty list instead of an error.
 */
class WordLastStatusRepositoryImpl @Inject constructor(
    private val wordStatusDao: WordLastStatusDao
) : WordLastStatusRepository {

    private val TAG = "WordStatusRepoImpl"

    override suspend fun getStatus(subUserId: Int, courseId: Int, wordId: Int): WordLastStatusEntity? {
        return withContext(Dispatchers.IO) {
            try {
                wordStatusDao.getStatus(subUserId, courseId, wordId)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting word status for user=$subUserId, word=$wordId", e)
                // Rethrown so an error is not mistaken for a missing row.
                throw e
            }
        }
    }

    /**
     * A failed write is logged and rethrown, so the caller can tell that nothing was saved.
     */
    override suspend fun upsertStatus(status: WordLastStatusEntity) {
        withContext(Dispatchers.IO) {
            try {
                wordStatusDao.upsertStatus(status)
                Log.d(TAG, "Upserted word status for user=${status.subUserId}, word=${status.wordId}")
            } catch (e: Exception) {
                Log.e(TAG, "Error upserting word status for user=${status.subUserId}, word=${status.wordId}", e)
                throw e
            }
        }
    }

    override suspend fun getStatusesForWords(
        subUserId: Int,
        courseId: Int,
        wordIds: List<Int>
    ): List<WordLastStatusEntity> {
        // An empty ID list returns at once, skipping the dispatcher switch and the DAO query.
        if (wordIds.isEmpty()) return emptyList()

        return withContext(Dispatchers.IO) {
            try {
                wordStatusDao.getStatusesForSpecificWords(subUserId, courseId, wordIds)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting statuses for word IDs", e)
                emptyList()
            }
        }
    }

    // Lookup by UUID
    override suspend fun getStatusByUuid(uuid: String): WordLastStatusEntity? {
        return withContext(Dispatchers.IO) {
            try {
                wordStatusDao.getStatusByUuid(uuid)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting status by UUID: $uuid", e)
                null
            }
        }
    }
}
