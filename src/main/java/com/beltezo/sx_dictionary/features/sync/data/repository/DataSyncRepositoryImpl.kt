/*
 * Pulls incremental changes for ten study-data tables from the sync API and applies them to the
 * local Room database as one batch. performFullSync gates a session on a 24-hour interval and a
 * process-wide AtomicBoolean lock. executeUnderlyingSync then runs three phases in order. First,
 * each syncXxxInternal method fetches records changed since that table's stored timestamp and
 * sorts them against existing local IDs into a SyncActions plan. Next, all plans are applied
 * inside a single appDatabase transaction, and only after it commits are the per-table and global
 * timestamps written. Tables whose stored timestamp equals UNINITIALIZED_TIMESTAMP start from a
 * server baseline that is fetched once and kept in cachedBaselineTimestamp.
 */
package com.beltezo.sx_dictionary.features.sync.data.repository

import android.util.Log
import androidx.room.withTransaction
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageMappingTuple
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.ActivityTypeDto
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedPronunciationResourceDto
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedUnitWordMappingDto
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedVocabularyAllDto
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedVocabularyExampleDto
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Singleton, so cachedBaselineTimestamp lives as long as this one instance and is shared by every
 * session it runs. In the planning methods the DAOs are only queried for keys that already exist;
 * the resulting plans are written by executeUnderlyingSyncTransaction inside the transaction.
 */
@Singleton
class DataSyncRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase, // Added for transaction capability
    private val syncApiService: SyncApiService,
    internal val activityTypeDao: ActivityTypeDao,
    internal val educationStageDao: EducationStageDao,
    internal val wordVersionDao: WordVersionDao,
    internal val gradeDao: GradeDao,
    internal val lessonDao: LessonDao,
    internal val unitWordMappingDao: UnitWordDao,
    internal val versionStageDao: VersionStageDao,
    internal val vocabularyDao: VocabularyDao, // 这些依然需要用于查询
    internal val exampleDao: ExampleDao,
    internal val pronunciationDao: PronunciationDao,
    internal val syncTimestampManager: SyncTimestampManager,
    private val appPrefs: AppPrefs // 注入 AppPrefs
) : DataSyncRepository {
    /**
     * Holds the server baseline after the first lookup in fetchAndCacheBaselineTimestampIfNeeded;
     * null means no lookup has been attempted yet. A failed lookup is cached as
     * UNINITIALIZED_TIMESTAMP too, so later calls return that value without asking the server
     * again.
     */
    private var cachedBaselineTimestamp: Long? = null

    companion object {
        /**
         * Passed as the size parameter of the paginated endpoints; vocabulary pages are five times
         * larger than the others. Example: if the server fills each page, 12,000 changed words
         * arrive as pages 0, 1 and 2 holding 5,000, 5,000 and 2,000 records.
         */
        private const val DEFAULT_VOCABULARY_PAGE_SIZE = 5000 // vocabulary-all 页面大小
        private const val DEFAULT_EXAMPLE_PAGE_SIZE = 1000 // vocabulary-examples 页面大小
        private const val DEFAULT_PRONUNCIATION_PAGE_SIZE = 1000 // pronunciation-resources 页面大小
        private const val DEFAULT_UNIT_WORD_MAPPING_PAGE_SIZE = 1000

        // Define sync keys
        const val TABLE_ACTIVITY_TYPE = "activity_type_sync_key"
        /**
         * Each table's timestamp is read with getLastSyncTimestamp and, after a committed
         * transaction, written with setLastSyncTimestamp under the same one of these strings.
         */
        const val TABLE_EDUCATION_STAGE = "education_stage_sync_key"
        const val TABLE_WORD_VERSION = "word_version_sync_key"
        const val TABLE_VERSION_STAGE_MAPPING = "version_stage_mapping_sync_key"
        const val TABLE_VOCABULARY_ALL = "vocabulary_all_sync_key"
        const val TABLE_PRONUNCIATION_RESOURCES = "pronunciation_resources_sync_key"
        const val TABLE_VOCABULARY_EXAMPLES = "vocabulary_examples_sync_key"
        const val TABLE_UNIT_WORD_MAPPING = "unit_word_mapping_sync_key"
        const val TABLE_GRADE = "grade_sync_key"
        const val TABLE_LESSON = "lesson_sync_key"

        // 时间限制
        private const val SYNC_INTERVAL_MS = 24 * 60 * 60 * 1000L // 24小时
        private const val TAG = "DataSyncRepoImpl"
        /**
         * Lives in the companion object, so there is one flag for the class rather than one per
         * instance; performFullSync sets it before a session and clears it afterwards.
         */
        private val isSyncing = AtomicBoolean(false)
        /**
         * Compared for equality with each stored table timestamp: a match makes the table ask for
         * the server baseline instead. It is also the value the baseline lookup falls back to when
         * it fails, and then it is sent to the API as the starting point.
         */
        private const val UNINITIALIZED_TIMESTAMP = 1748304000000L

        // Maximum number of IDs bound in a single batched SQL query.
        internal const val SQL_BATCH_SIZE = 900

        // 定义一个简单的数据类，用于承载同步操作的计划，使意图更明确
        data class SyncActions<ENTITY, ID>(
            val toInsert: List<ENTITY>,
            val toUpdate: List<ENTITY>,
            val toDelete: List<ID>,
            val newTimestamp: Long
        )
    }

    /**
     * 执行完整的增量同步会话：
     * 检查同步间隔和同步锁，然后获取所有数据并在一个事务中执行所有数据库操作。
     */
    override suspend fun performFullSync(force: Boolean): Resource<Unit> = withContext(Dispatchers.IO) {
        // Both checks below run before any network call, and force bypasses only the interval,
        // never the lock. Every early exit returns Resource.Success(Unit), so a caller gets the
        // same result whether the session ran, was too recent, or lost the race for the lock.
        val lastSuccessfulFullSync = syncTimestampManager.lastSuccessfulFullSyncTimestamp
        val currentTime = System.currentTimeMillis()

        // SYNC_INTERVAL_MS is 24 × 60 × 60 × 1000 = 86,400,000 ms. With the last success at T, a
        // call at T + 23 h gives a difference below that and returns early. A call at T + 25 h
        // proceeds, and a difference of exactly 86,400,000 ms is still skipped because of <=.
        if (!force && currentTime - lastSuccessfulFullSync <= SYNC_INTERVAL_MS) {
            Log.i(TAG, "PerformFullSync: Sync not needed. Last successful sync was less than 24 hours ago.")
            return@withContext Resource.Success(Unit)
        }
        // compareAndSet switches the shared flag from false to true atomically. When two callers
        // race, only one sees true and continues; the other returns at once instead of waiting for
        // the running session.
        if (!isSyncing.compareAndSet(false, true)) {
            Log.i(TAG, "PerformFullSync: Sync not started. Another sync operation is already in progress.")
            return@withContext Resource.Success(Unit)
        }

        Log.i(TAG, "PerformFullSync: Sync needed. Interval elapsed and no sync is running. Starting...")

        // Only the caller that acquired the flag reaches this try, so the finally releases a lock
        // this call owns. It also runs when executeUnderlyingSync throws or the coroutine is
        // cancelled, which stops the flag staying true and turning away every later sync.
        try {
            return@withContext executeUnderlyingSync()
        } finally {
            // 在finally块中释放锁，确保任何情况下锁都会被释放
            isSyncing.set(false)
            Log.i(TAG, "PerformFullSync: Sync process finished. Releasing sync lock.")
        }
    }

    /**
     * Returns Success only after all three phases finish. Each plan carries insert, update and
     * delete lists plus the server timestamp to store, with the delete key typed Int, Long or
     * VersionStageMappingTuple to match the table. Fetch order does not affect the data, since
     * nothing is written before phase two, but an exception from one fetch stops the later ones.
     */
    private suspend fun executeUnderlyingSync(): Resource<Unit> = withContext(Dispatchers.IO) {
        try {
            // --- 阶段一：获取所有数据 (Fetch All Data) ---
            Log.i(TAG, "executeUnderlyingSync: Phase 1 - Fetching all data from server...")

            // 这里的 syncXxxInternal 函数不执行数据库写入，只负责从API获取数据，
            // 并在比较后返回一个包含“要插入、要更新、要删除”的计划 (SyncActions)。
            // 注意：这里的比较逻辑需要读取数据库。
            val activityTypeActions = syncActivityTypesInternal()
            val educationStageActions = syncEducationStagesInternal()
            val wordVersionActions = syncWordVersionsInternal()
            val versionStageActions = syncVersionStageMappingsInternal()
            // The vocabulary, pronunciation, example and unit-word-mapping fetches page through
            // the server, and every page they read is held in memory until the transaction runs.
            val vocabularyActions = syncVocabularyAllInternal()
            val pronunciationActions = syncPronunciationResourcesInternal()
            val exampleActions = syncVocabularyExamplesInternal()
            val gradeActions = syncGradesInternal()
            val lessonActions = syncLessonsInternal()
            // Unlike the other nine, this table's request uses its stored timestamp without the
            // baseline substitution.
            val unitWordMappingActions = syncUnitWordMappingsInternal()

            // Reaching this line means every fetch returned a plan. Any exception above jumps to
            // the catch blocks before the transaction opens, so no table is written from a partial
            // set of plans.
            Log.i(TAG, "executeUnderlyingSync: Phase 1 - Data fetching complete.")

            // --- 阶段二：在单个事务中应用所有数据更改 (Apply All DB Changes in One Transaction) ---
            Log.i(TAG, "executeUnderlyingSync: Phase 2 - Applying all changes within a single transaction...")
            // Room's withTransaction commits when the block returns and rolls back when it throws.
            // All network calls have already finished, so the transaction holds the database only
            // for the writes.
            appDatabase.withTransaction {
                // 这个代码块内的所有操作是原子的
                executeUnderlyingSyncTransaction(
                    activityTypeActions = activityTypeActions,
                    educationStageActions = educationStageActions,
                    wordVersionActions = wordVersionActions,
                    gradeActions = gradeActions,
                    lessonActions = lessonActions,
                    vocabularyAllActions = vocabularyActions,
                    pronunciationActions = pronunciationActions,
                    exampleActions = exampleActions,
                    versionStageMappingActions = versionStageActions,
                    unitWordMappingActions = unitWordMappingActions
                )
            }
            // Timestamps are written only after the commit. Had the transaction thrown, each
            // table's stored timestamp would still point before this session, and the next run
            // would request the same changes again.
            Log.i(TAG, "executeUnderlyingSync: Phase 2 - Transaction completed successfully.")


            // --- 阶段三：更新所有同步时间戳 (Update All Sync Timestamps) ---
            // 只有在整个事务成功后，才更新时间戳
            Log.i(TAG, "executeUnderlyingSync: Phase 3 - Updating all sync timestamps...")
            // These writes are separate calls outside the transaction, so a failure partway leaves
            // the earlier keys advanced and the later ones unchanged. Such an exception falls to
            // the generic catch below.
            syncTimestampManager.setLastSyncTimestamp(TABLE_ACTIVITY_TYPE, activityTypeActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_EDUCATION_STAGE, educationStageActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_WORD_VERSION, wordVersionActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_VERSION_STAGE_MAPPING, versionStageActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_VOCABULARY_ALL, vocabularyActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_PRONUNCIATION_RESOURCES, pronunciationActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_VOCABULARY_EXAMPLES, exampleActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_GRADE, gradeActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_LESSON, lessonActions.newTimestamp)
            syncTimestampManager.setLastSyncTimestamp(TABLE_UNIT_WORD_MAPPING, unitWordMappingActions.newTimestamp)

            // The global timestamp comes from the device clock, not from any server timestamp, and
            // performFullSync compares only this value against SYNC_INTERVAL_MS.
            val sessionSuccessTimestamp = System.currentTimeMillis()
            syncTimestampManager.lastSuccessfulFullSyncTimestamp = sessionSuccessTimestamp
            Log.i(TAG, "executeUnderlyingSync: All timestamps updated. Sync finished successfully. New global success timestamp: $sessionSuccessTimestamp")

            return@withContext Resource.Success(Unit)

        } catch (e: HttpException) {
            // HttpException 是网络API本身返回的错误
            Log.e(TAG, "Sync FAILED with an HTTP error: ${e.code()}", e)
            // HttpException carries the HTTP status in code(). The per-table methods report
            // unsuccessful responses as IOException instead, and the next branch handles those.
            return@withContext Resource.Error("API请求失败，错误码: ${e.code()}", throwable = e)
        } catch (e: Exception) {
            // 所有其他异常，通常是数据库操作失败或逻辑错误
            Log.e(TAG, "executeUnderlyingSync: Sync process FAILED and was rolled back.", e)
            // Any other exception, including the IOException thrown for an unsuccessful response,
            // becomes Resource.Error with its message. If it was thrown inside withTransaction,
            // the database changes have been rolled back.
            return@withContext Resource.Error("数据同步失败: ${e.message}", throwable = e)
        }
    }

    /**
     * Builds the activity-type plan from one non-paginated request. It sends the stored timestamp,
     * or the baseline when that timestamp equals UNINITIALIZED_TIMESTAMP. Each returned record
     * goes to toUpdate when its id already exists locally and to toInsert otherwise. An
     * unsuccessful response or a missing body throws IOException, which aborts the whole session.
     */
    private suspend fun syncActivityTypesInternal(): SyncActions<ActivityTypeEntity, Int> {
        val tableName = TABLE_ACTIVITY_TYPE
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        // Equality with the sentinel is the only trigger. The baseline is fetched at most once per
        // instance and shared by every table that needs it; if that lookup failed, the sentinel
        // itself is sent as the starting timestamp.
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        val response = syncApiService.getActivityTypeUpdates(lastTimestamp)
        // A success code with a null body is treated the same as an error code, which is what
        // keeps the !! below from failing.
        if (!response.isSuccessful || response.body() == null) {
            throw IOException("API error syncing $tableName: ${response.code()} ${response.message()}")
        }
        val data = response.body()!!
        val updatedApiEntities = data.updatedRecords
        // A null deletion list from the server becomes empty, so toDelete is never null.
        val deletedIds = data.deletedRecordIds ?: emptyList()
        Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deletedIds.size} IDs to delete.")
        // With nothing to upsert, the local ID lookup is skipped. Deletions and the new server
        // timestamp are still returned, so the stored key advances.
        if (updatedApiEntities.isEmpty()) {
            return SyncActions(emptyList(), emptyList(), deletedIds, data.newServerTimestamp)
        }
        // 分批查询数据库，检查哪些ID是已存在的
        val apiIds = updatedApiEntities.map { it.id }
        // A set, so each contains check in the classification loop below is a hash lookup rather
        // than a list scan.
        val existingIds = mutableSetOf<Int>()

        // Each chunk is one DAO query with at most SQL_BATCH_SIZE (900) bound IDs, which stays
        // under SQLite's limit on host parameters per statement. Example: 2,000 incoming IDs take
        // three queries of 900, 900 and 200, and their results are merged into one set.
        apiIds.chunked(SQL_BATCH_SIZE).forEach { chunk ->
            existingIds.addAll(activityTypeDao.getExistingIds(chunk))
        }

        // 将API返回的数据分为“要插入”和“要更新”两组
        val entitiesToInsert = mutableListOf<ActivityTypeEntity>()
        val entitiesToUpdate = mutableListOf<ActivityTypeEntity>()

        // The entity is built the same way for both lists; only the list it lands in decides
        // whether the transaction inserts or updates it. Records are classified one by one, so an
        // id repeated in the response puts both copies in the same list.
        updatedApiEntities.forEach { dto ->
            val entity = dto.toEntity()
            if (existingIds.contains(dto.id)) {
                // ID已存在，准备更新
                entitiesToUpdate.add(entity)
            } else {
                // ID不存在，准备插入
                entitiesToInsert.add(entity)
            }
        }

        Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")

        return SyncActions(
            toInsert = entitiesToInsert,
            toUpdate = entitiesToUpdate,
            toDelete = deletedIds,
            newTimestamp = data.newServerTimestamp
        )
    }

    /**
     * Same flow as syncActivityTypesInternal, but for education stages: one request, the baseline
     * substitution, and the chunked existence check.
     */
    private suspend fun syncEducationStagesInternal(): SyncActions<EducationStageEntity, Int> {
        val tableName = TABLE_EDUCATION_STAGE
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        val response = syncApiService.getEducationStageUpdates(lastTimestamp)
        if (!response.isSuccessful || response.body() == null) {
            throw IOException("API error syncing $tableName: ${response.code()} ${response.message()}")
        }
        val data = response.body()!!
        val updatedApiEntities = data.updatedRecords
        val deletedIds = data.deletedRecordIds ?: emptyList()
        Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deletedIds.size} IDs to delete.")
        if (updatedApiEntities.isEmpty()) {
            return SyncActions(emptyList(), emptyList(), deletedIds, data.newServerTimestamp)
        }
        // 分批查询数据库，检查哪些ID是已存在的
        val apiIds = updatedApiEntities.map { it.id }
        val existingIds = mutableSetOf<Int>()

        apiIds.chunked(SQL_BATCH_SIZE).forEach { chunk ->
            existingIds.addAll(educationStageDao.getExistingIds(chunk))
        }

        // 将API返回的数据分为“要插入”和“要更新”两组
        val entitiesToInsert = mutableListOf<EducationStageEntity>()
        val entitiesToUpdate = mutableListOf<EducationStageEntity>()

        // EducationStageEntity is built with positional arguments, so they bind to its first five
        // constructor parameters in this order. Changing the parameter order there changes which
        // field receives each value wherever the types match.
        updatedApiEntities.forEach { dto ->
            val entity = EducationStageEntity(
                dto.id, dto.stageName, dto.sortOrder,
                dto.createdAt, dto.updatedAt
            )
            if (existingIds.contains(dto.id)) {
                // ID已存在，准备更新
                entitiesToUpdate.add(entity)
            } else {
                // ID不存在，准备插入
                entitiesToInsert.add(entity)
            }
        }

        Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")

        return SyncActions(
            toInsert = entitiesToInsert,
            toUpdate = entitiesToUpdate,
            toDelete = deletedIds,
            newTimestamp = data.newServerTimestamp
        )
    }

    /**
     * Same single-request flow for word versions; only the field mapping below differs.
     */
    private suspend fun syncWordVersionsInternal(): SyncActions<WordVersionEntity, Int> {
        val tableName = TABLE_WORD_VERSION
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        val response = syncApiService.getWordVersionUpdates(lastTimestamp)
        if (!response.isSuccessful || response.body() == null) {
            throw IOException("API error syncing $tableName: ${response.code()} ${response.message()}")
        }
        val data = response.body()!!
        val updatedApiEntities = data.updatedRecords
        val deletedIds = data.deletedRecordIds ?: emptyList()
        Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deletedIds.size} IDs to delete.")
        if (updatedApiEntities.isEmpty()) {
            return SyncActions(emptyList(), emptyList(), deletedIds, data.newServerTimestamp)
        }
        // 分批查询数据库，检查哪些ID是已存在的
        val apiIds = updatedApiEntities.map { it.id }
        val existingIds = mutableSetOf<Int>()

        apiIds.chunked(SQL_BATCH_SIZE).forEach { chunk ->
            existingIds.addAll(wordVersionDao.getExistingIds(chunk))
        }

        // 将API返回的数据分为“要插入”和“要更新”两组
        val entitiesToInsert = mutableListOf<WordVersionEntity>()
        val entitiesToUpdate = mutableListOf<WordVersionEntity>()

        // Named arguments make this mapping independent of constructor order. The id becomes wId,
        // imgUrl becomes versionImageUrl, and a null sortOrder is stored as 0.
        updatedApiEntities.forEach { dto ->
            val entity = WordVersionEntity(
                wId = dto.id, versionName = dto.versionName, versionDescription = dto.description,
                versionImageUrl = dto.imgUrl, sortOrder = dto.sortOrder ?: 0,
                createdAt = dto.createdAt, updatedAt = dto.updatedAt
            )
            if (existingIds.contains(dto.id)) {
                // ID已存在，准备更新
                entitiesToUpdate.add(entity)
            } else {
                // ID不存在，准备插入
                entitiesToInsert.add(entity)
            }
        }

        Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")

        return SyncActions(
            toInsert = entitiesToInsert,
            toUpdate = entitiesToUpdate,
            toDelete = deletedIds,
            newTimestamp = data.newServerTimestamp
        )
    }

    /**
     * Same single-request flow for grades; it also logs how many ID batches the existence check
     * needs.
     */
    private suspend fun syncGradesInternal(): SyncActions<GradeEntity, Int> {
        val tableName = TABLE_GRADE
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")

        val response = syncApiService.getGradeUpdates(lastTimestamp)
        if (!response.isSuccessful || response.body() == null) {
            throw IOException("API error syncing $tableName: ${response.code()} ${response.message()}")
        }
        val data = response.body()!!
        val updatedApiEntities = data.updatedRecords
        val deletedIds = data.deletedRecordIds ?: emptyList()
        Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deletedIds.size} IDs to delete.")

        if (updatedApiEntities.isEmpty()) {
            return SyncActions(emptyList(), emptyList(), deletedIds, data.newServerTimestamp)
        }

        // 分批查询已存在的ID
        val apiIds = updatedApiEntities.map { it.id }
        val idChunks = apiIds.chunked(SQL_BATCH_SIZE) // 使用 SQL_BATCH_SIZE (900)

        val existingIds = mutableSetOf<Int>()
        Log.d(TAG, "$tableName: Querying DB for existing IDs in ${idChunks.size} batches.")

        idChunks.forEach { chunk ->
            existingIds.addAll(gradeDao.getExistingIds(chunk))
        }

        val entitiesToInsert = mutableListOf<GradeEntity>()
        val entitiesToUpdate = mutableListOf<GradeEntity>()

        // A null sortOrder becomes 0 and a null price becomes 0.0, so a grade the server sends
        // without a price is stored with price 0.0.
        updatedApiEntities.forEach { dto ->
            val entity = GradeEntity(
                gradeId = dto.id,
                versionId = dto.versionId, stageId = dto.stageId, gradeName = dto.gradeName,
                sortOrder = dto.sortOrder ?: 0, price = dto.price ?: 0.0,
                createdAt = dto.createdAt, updatedAt = dto.updatedAt
            )
            if (existingIds.contains(dto.id)) { entitiesToUpdate.add(entity) } else { entitiesToInsert.add(entity) }
        }

        Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
        return SyncActions(entitiesToInsert, entitiesToUpdate, deletedIds, data.newServerTimestamp)
    }

    /**
     * Lesson plan with Long IDs; the request and classification match the other single-request
     * methods.
     */
    private suspend fun syncLessonsInternal(): SyncActions<LessonEntity, Long> {
        val tableName = TABLE_LESSON
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        // The baseline lookup above handles its own errors, so this try covers only the request
        // and the planning. Its catch logs and rethrows, so any failure still reaches
        // executeUnderlyingSync and fails the session.
        try {
            val response = syncApiService.getLessonUpdates(lastTimestamp)
            if (!response.isSuccessful || response.body() == null) {
                val errorMsg = "API error syncing $tableName: ${response.code()}"
                Log.e(TAG, errorMsg)
                throw IOException(errorMsg)
            }
            val data = response.body()!!
            val updatedApiEntities = data.updatedRecords
            val deletedIds = data.deletedRecordIds ?: emptyList()
            Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deletedIds.size} IDs to delete.")

            if (updatedApiEntities.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), deletedIds, data.newServerTimestamp)
            }

            val apiIds = updatedApiEntities.map { it.id }
            val idChunks = apiIds.chunked(SQL_BATCH_SIZE)

            val existingIds = mutableSetOf<Long>()
            Log.d(TAG, "$tableName: Querying DB for existing IDs in ${idChunks.size} batches.")

            idChunks.forEach { chunk ->
                existingIds.addAll(lessonDao.getExistingIds(chunk))
            }

            val entitiesToInsert = mutableListOf<LessonEntity>()
            val entitiesToUpdate = mutableListOf<LessonEntity>()

            // A null unitNumber or sortOrder becomes 0. The gradeId is copied as received, with no
            // check that the grade exists locally.
            updatedApiEntities.forEach { dto ->
                val entity = LessonEntity(
                    lessonId = dto.id,
                    gradeId = dto.gradeId,           // 外键
                    lessonName = dto.lessonName,           // 从 DTO 的 lessonName 获取值
                    unitNumber = dto.unitNumber ?: 0,
                    sortOrder = dto.sortOrder ?: 0,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt
                )
                if (existingIds.contains(dto.id)) { entitiesToUpdate.add(entity) } else { entitiesToInsert.add(entity) }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, deletedIds, data.newServerTimestamp)

        } catch (e: Exception) {
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Plans the version–stage mapping table, whose rows are keyed by the pair (versionId, stageId)
     * rather than a single id. Both the deletions and the existence check therefore work on pairs,
     * and toDelete holds VersionStageMappingTuple values.
     */
    private suspend fun syncVersionStageMappingsInternal(): SyncActions<VersionStageMappingEntity, VersionStageMappingTuple> {
        val tableName = TABLE_VERSION_STAGE_MAPPING
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        try {
            val response = syncApiService.getVersionStageMappingUpdates(lastTimestamp)
            if (!response.isSuccessful || response.body() == null) {
                val errorMsg = "API error syncing $tableName: ${response.code()}"
                Log.e(TAG, errorMsg)
                throw IOException(errorMsg)
            }
            val data = response.body()!!
            val updatedApiEntities = data.updatedRecords
            val deleteIdsFromApi = data.deletedRecordIds ?: emptyList() // 直接是 List<String>

            Log.d(TAG, "$tableName: Received ${updatedApiEntities.size} records to potentially upsert and ${deleteIdsFromApi.size} composite IDs to delete.")

            // 组合主键的删除ID为 "versionId_stageId" 格式，无法解析的条目会被跳过。
            val entitiesToDeleteTuples = mutableListOf<VersionStageMappingTuple>()
            // Example: "3_12" becomes VersionStageMappingTuple(3, 12). "3_x" fails toIntOrNull and
            // "1_2_3" splits into three parts, so both are dropped without a log entry; only an
            // exception thrown inside the block is logged.
            deleteIdsFromApi.forEach { compositeId ->
                try {
                    val parts = compositeId.split("_")
                    if (parts.size == 2) {
                        val versionId = parts[0].toIntOrNull()
                        val stageId = parts[1].toIntOrNull()
                        if (versionId != null && stageId != null) {
                            entitiesToDeleteTuples.add(VersionStageMappingTuple(versionId, stageId))
                        }
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "$tableName: Could not parse composite key for deletion: $compositeId", e)
                }
            }

            // Deletions are parsed before this check, so they are still returned when there is
            // nothing to upsert.
            if (updatedApiEntities.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), entitiesToDeleteTuples, data.newServerTimestamp)
            }

            // The lookup is by version ID, not by pair. distinct() shortens the query list, and
            // the DAO returns stored mappings for those versions, which may include stages the
            // server did not send; only exact pairs matter below.
            val versionIds = updatedApiEntities.map { it.wordVersionId }.distinct()

            // 只在内存中保存已存在映射的复合主键
            val existingMappings = mutableSetOf<Pair<Int, Int>>()
            val versionIdChunks = versionIds.chunked(SQL_BATCH_SIZE)

            versionIdChunks.forEach { chunk ->
                // 获取匹配的复合主键
                val existingChunkTuples = versionStageDao.getExistingMappingsByVersionIds(chunk)
                // 只将版本ID和阶段ID添加到内存中，而不是整个实体
                existingMappings.addAll(existingChunkTuples.map { Pair(it.versionId, it.stageId) })
            }

            val entitiesToInsert = mutableListOf<VersionStageMappingEntity>()
            val entitiesToUpdate = mutableListOf<VersionStageMappingEntity>()

            // A pair found in existingMappings goes to toUpdate, while the same versionId with a
            // new stageId is a separate row and goes to toInsert. Example: with (3, 12) stored,
            // incoming (3, 12) and (3, 13) give one update and one insert.
            updatedApiEntities.forEach { dto ->
                val entity = VersionStageMappingEntity(
                    versionId = dto.wordVersionId,
                    stageId = dto.stageId,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt
                )
                // 检查复合Pair-set
                if (existingMappings.contains(Pair(dto.wordVersionId, dto.stageId))) {
                    entitiesToUpdate.add(entity)
                } else {
                    entitiesToInsert.add(entity)
                }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, entitiesToDeleteTuples, data.newServerTimestamp)

        } catch (e: Exception) {
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Pages through the vocabulary endpoint from page 0 until the server marks a page as last or
     * empty. Every record is collected in memory before any database lookup, and a failure on any
     * page throws and discards what was collected.
     */
    private suspend fun syncVocabularyAllInternal(): SyncActions<VocabularyEntity, Int> {
        val tableName = TABLE_VOCABULARY_ALL
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        try {
            // --- 分页处理 ---
            val allUpdatedRecords = mutableListOf<PaginatedVocabularyAllDto>()
            var allDeletedRecordIds = emptyList<Int>()
            // Pages are counted from 0, and the same counter decides below which page supplies the
            // deleted IDs.
            var currentPage = 0
            var isLastPage = false
            var finalNewTimestamp: Long? = null

            while (!isLastPage) {
                Log.d(TAG, "$tableName: Fetching page $currentPage, size $DEFAULT_VOCABULARY_PAGE_SIZE")
                // Every page is requested with the same lastTimestamp, so the server gets one
                // starting point for the whole paged read.
                val response = syncApiService.getVocabularyAllUpdates(
                    lastTimestamp,
                    page = currentPage,
                    size = DEFAULT_VOCABULARY_PAGE_SIZE
                )

                if (!response.isSuccessful || response.body() == null) {
                    throw IOException("API error syncing $tableName page $currentPage: ${response.code()}")
                }

                val pageData = response.body()!!

                // Only the first non-null server timestamp is kept, so the value stored after
                // success is the one reported when the paged read began.
                if (finalNewTimestamp == null) {
                    finalNewTimestamp = pageData.newServerTimestamp
                }

                allUpdatedRecords.addAll(pageData.updatedRecords)
                // Deleted IDs are taken from page 0 only; any sent on later pages are ignored.
                if (currentPage == 0) {
                    allDeletedRecordIds = pageData.deletedRecordIds ?: emptyList()
                }

                // Either flag ends the loop. If the server sets neither, requests continue with
                // increasing page numbers.
                isLastPage = pageData.isLastPage || pageData.isEmptyPage
                currentPage++
            }

            // After the loop, finalNewTimestamp is null only if no page reported a timestamp. In
            // that case the empty plan below carries lastTimestamp, which may be the substituted
            // baseline, and phase three stores it as this table's timestamp.
            Log.d(TAG, "$tableName: Total received ${allUpdatedRecords.size} records to potentially upsert and ${allDeletedRecordIds.size} IDs to delete.")

            // 如果循环结束后时间戳仍为null，则表明没有任何更新
            val newTimestamp = finalNewTimestamp ?: return SyncActions(emptyList(), emptyList(), emptyList(), lastTimestamp)

            if (allUpdatedRecords.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), allDeletedRecordIds, newTimestamp)
            }

            // --- 使用分批查询来避免 "too many SQL variables" 错误 ---
            val apiIds = allUpdatedRecords.map { it.id }
            // Same 900-ID chunking as the other tables. One full 5,000-record page alone needs six
            // queries: five of 900 and one of 500.
            val idChunks = apiIds.chunked(SQL_BATCH_SIZE)

            val existingIds = mutableSetOf<Int>()
            Log.d(TAG, "$tableName: Querying DB for ${apiIds.size} existing IDs in ${idChunks.size} batches.")

            idChunks.forEach { chunk ->
                existingIds.addAll(vocabularyDao.getExistingIds(chunk))
            }

            val entitiesToInsert = mutableListOf<VocabularyEntity>()
            val entitiesToUpdate = mutableListOf<VocabularyEntity>()

            // A null english becomes an empty string. Every other field, including chinese and the
            // audio and phonetic fields, is copied as received under the entity's names, such as
            // americanAccent to usAudio, britishAccent to ukAudio and relWordTab to relatedWords.
            allUpdatedRecords.forEach { dto ->
                val entity = VocabularyEntity(
                    wordId = dto.id,
                    english = dto.english ?: "", chinese = dto.chinese,
                    usAudio = dto.americanAccent, ukAudio = dto.britishAccent,
                    morphology = dto.wordMorph, phrases = dto.relatedPhrases,
                    synonyms = dto.synonym, relatedWords = dto.relWordTab,
                    discrimination = dto.discriminate, classId = dto.classId,
                    illustration = dto.illustrate, className = dto.className,
                    splitWord = dto.splitWord, imageUrl = dto.imageUrl,
                    ukPhoneticSplit = dto.britishPhoneticSplit,
                    usPhoneticSplit = dto.americanPhoneticSplit,
                    phonemicSplit = dto.phonemicSplit,
                    ukPhonemicSplit = dto.britishPhonemicSplit,
                    usPhonemicSplit = dto.americanPhonemicSplit,
                    createdAt = dto.createdAt, updatedAt = dto.updatedAt
                )
                if (existingIds.contains(dto.id)) {
                    entitiesToUpdate.add(entity)
                } else {
                    entitiesToInsert.add(entity)
                }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, allDeletedRecordIds, newTimestamp)

        } catch (e: Exception) {
            // Logs and rethrows the same exception, so the session-level catch still chooses
            // between the HTTP and generic Resource.Error messages.
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Pages through unit–word mappings like syncVocabularyAllInternal, with Long mapping IDs, but
     * reads the stored timestamp directly. A value equal to UNINITIALIZED_TIMESTAMP is sent
     * unchanged instead of being replaced by the baseline.
     */
    private suspend fun syncUnitWordMappingsInternal(): SyncActions<UnitWordMappingEntity, Long> {
        val tableName = TABLE_UNIT_WORD_MAPPING
        val lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        try {
            val allUpdatedRecords = mutableListOf<PaginatedUnitWordMappingDto>()
            var allDeletedRecordIds = emptyList<Long>()
            var currentPage = 0
            var isLastPage = false
            var finalNewTimestamp: Long? = null

            while (!isLastPage) {
                Log.d(TAG, "$tableName: Fetching page $currentPage, size $DEFAULT_UNIT_WORD_MAPPING_PAGE_SIZE")
                val response = syncApiService.getUnitWordMappingUpdates(
                    lastTimestamp,
                    page = currentPage,
                    size = DEFAULT_UNIT_WORD_MAPPING_PAGE_SIZE
                )

                if (!response.isSuccessful || response.body() == null) {
                    throw IOException("API error syncing $tableName page $currentPage: ${response.code()}")
                }

                val pageData = response.body()!!

                if (finalNewTimestamp == null) {
                    finalNewTimestamp = pageData.newServerTimestamp
                }

                allUpdatedRecords.addAll(pageData.updatedRecords)
                if (currentPage == 0) {
                    allDeletedRecordIds = pageData.deletedRecordIds ?: emptyList()
                }

                isLastPage = pageData.isLastPage || pageData.isEmptyPage
                currentPage++
            }

            Log.d(TAG, "$tableName: Total received ${allUpdatedRecords.size} records to potentially upsert and ${allDeletedRecordIds.size} IDs to delete.")
            // With no server timestamp from any page, the key is written back with the same
            // lastTimestamp it was read as.
            val newTimestamp = finalNewTimestamp ?: return SyncActions(emptyList(), emptyList(), emptyList(), lastTimestamp)

            if (allUpdatedRecords.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), allDeletedRecordIds, newTimestamp)
            }

            val apiIds = allUpdatedRecords.map { it.id }
            val idChunks = apiIds.chunked(SQL_BATCH_SIZE)

            val existingMappings = mutableSetOf<Pair<Long, Int>>()
            Log.d(TAG, "$tableName: Querying DB for ${apiIds.size} existing IDs in ${idChunks.size} batches.")

            // The DAO is queried by mapping ID, but existence is recorded as the (mappingId,
            // wordId) pair of each returned row.
            idChunks.forEach { chunk ->
                val tuples = unitWordMappingDao.getExistingMappingsByIds(chunk)
                tuples.forEach { tuple ->
                    existingMappings.add(Pair(tuple.mappingId, tuple.wordId))
                }
            }

            val entitiesToInsert = mutableListOf<UnitWordMappingEntity>()
            val entitiesToUpdate = mutableListOf<UnitWordMappingEntity>()

            allUpdatedRecords.forEach { dto ->
                val entity = UnitWordMappingEntity(
                    mappingId = dto.id,
                    wordId = dto.wordId,
                    chineseIndexes = dto.chineseIndexes,
                    exampleIndexes = dto.exampleIndexes,
                    lessonId = dto.lessonId,
                    sortOrder = dto.sortOrder ?: 0,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt
                )
                // A record counts as existing only when both its id and its wordId match a stored
                // row. Example: with (7, 100) stored, incoming (7, 100) goes to toUpdate, while
                // incoming (7, 101) goes to toInsert even though mapping 7 is already present.
                if (existingMappings.contains(Pair(dto.id, dto.wordId))) {
                    entitiesToUpdate.add(entity)
                } else {
                    entitiesToInsert.add(entity)
                }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, allDeletedRecordIds, newTimestamp)

        } catch (e: Exception) {
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Same paged flow as syncVocabularyAllInternal, with 1,000-record pages, building
     * VocabularyExampleEntity rows keyed by the example's own ID.
     */
    private suspend fun syncVocabularyExamplesInternal(): SyncActions<VocabularyExampleEntity, Int> {
        val tableName = TABLE_VOCABULARY_EXAMPLES
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        try {
            // --- 分页处理 ---
            val allUpdatedRecords = mutableListOf<PaginatedVocabularyExampleDto>()
            var allDeletedRecordIds = emptyList<Int>()
            var currentPage = 0
            var isLastPage = false
            var finalNewTimestamp: Long? = null

            while (!isLastPage) {
                Log.d(TAG, "$tableName: Fetching page $currentPage, size $DEFAULT_EXAMPLE_PAGE_SIZE")
                val response = syncApiService.getVocabularyExampleUpdates(
                    lastTimestamp,
                    page = currentPage,
                    size = DEFAULT_EXAMPLE_PAGE_SIZE
                )

                if (!response.isSuccessful || response.body() == null) {
                    throw IOException("API error syncing $tableName page $currentPage: ${response.code()}")
                }

                val pageData = response.body()!!

                // 在第一页时，记录下服务器的新时间戳
                if (finalNewTimestamp == null) {
                    finalNewTimestamp = pageData.newServerTimestamp
                }

                allUpdatedRecords.addAll(pageData.updatedRecords)
                if (currentPage == 0) {
                    allDeletedRecordIds = pageData.deletedRecordIds ?: emptyList()
                }

                isLastPage = pageData.isLastPage || pageData.isEmptyPage
                currentPage++
            }

            Log.d(TAG, "$tableName: Total received ${allUpdatedRecords.size} records to potentially upsert and ${allDeletedRecordIds.size} IDs to delete.")
            val newTimestamp = finalNewTimestamp ?: return SyncActions(emptyList(), emptyList(), emptyList(), lastTimestamp)
            if (allUpdatedRecords.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), allDeletedRecordIds, newTimestamp)
            }

            val apiIds = allUpdatedRecords.map { it.id }
            val idChunks = apiIds.chunked(SQL_BATCH_SIZE)

            val existingIds = mutableSetOf<Int>()
            Log.d(TAG, "$tableName: Querying DB for ${apiIds.size} existing IDs in ${idChunks.size} batches.")

            idChunks.forEach { chunk ->
                existingIds.addAll(exampleDao.getExistingIds(chunk))
            }

            // In the mapping below, a null englishSentence, chineseTranslation or englishWord
            // becomes an empty string and a null sortOrder becomes 0. The wId is copied into
            // wordId as received.
            val entitiesToInsert = mutableListOf<VocabularyExampleEntity>()
            val entitiesToUpdate = mutableListOf<VocabularyExampleEntity>()

            // 将API返回的数据分类
            allUpdatedRecords.forEach { dto ->
                val entity = VocabularyExampleEntity(
                    exampleId = dto.id, // 这个例句自己的ID
                    english = dto.englishSentence ?: "",
                    chinese = dto.chineseTranslation ?: "",
                    source = dto.source,
                    wordId = dto.wId, // 外键，关联到主单词
                    word = dto.englishWord ?: "",
                    sortOrder = dto.sortOrder ?: 0,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt,
                    audioUrl = dto.audioUrl
                )
                if (existingIds.contains(dto.id)) {
                    entitiesToUpdate.add(entity)
                } else {
                    entitiesToInsert.add(entity)
                }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, allDeletedRecordIds, newTimestamp)

        } catch (e: Exception) {
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Same paged flow with 1,000-record pages for pronunciation resources, whose key is asId.
     */
    private suspend fun syncPronunciationResourcesInternal(): SyncActions<PronunciationResourceEntity, Int> {
        val tableName = TABLE_PRONUNCIATION_RESOURCES
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            Log.i(TAG, "$tableName: Last sync timestamp is uninitialized. Attempting to use baseline.")
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
            if (lastTimestamp != UNINITIALIZED_TIMESTAMP) {
                Log.i(TAG, "$tableName: Using baseline timestamp $lastTimestamp for initial sync.")
            } else {
                Log.w(TAG, "$tableName: Could not obtain a valid baseline timestamp. Proceeding with $UNINITIALIZED_TIMESTAMP.")
            }
        }
        Log.i(TAG, "Fetching updates for $tableName since timestamp: $lastTimestamp")
        try {
            // --- 分页处理 ---
            val allUpdatedRecords = mutableListOf<PaginatedPronunciationResourceDto>()
            var allDeletedRecordIds = emptyList<Int>()
            var currentPage = 0
            var isLastPage = false
            var finalNewTimestamp: Long? = null

            while (!isLastPage) {
                Log.d(TAG, "$tableName: Fetching page $currentPage, size $DEFAULT_PRONUNCIATION_PAGE_SIZE")
                val response = syncApiService.getPronunciationResourceUpdates(
                    lastTimestamp,
                    page = currentPage,
                    size = DEFAULT_PRONUNCIATION_PAGE_SIZE
                )

                if (!response.isSuccessful || response.body() == null) {
                    throw IOException("API error syncing $tableName page $currentPage: ${response.code()}")
                }

                val pageData = response.body()!!

                if (finalNewTimestamp == null) {
                    finalNewTimestamp = pageData.newServerTimestamp
                }

                allUpdatedRecords.addAll(pageData.updatedRecords)
                if (currentPage == 0) {
                    allDeletedRecordIds = pageData.deletedRecordIds ?: emptyList()
                }

                isLastPage = pageData.isLastPage || pageData.isEmptyPage
                currentPage++
            }

            Log.d(TAG, "$tableName: Total received ${allUpdatedRecords.size} records to potentially upsert and ${allDeletedRecordIds.size} IDs to delete.")
            val newTimestamp = finalNewTimestamp ?: return SyncActions(emptyList(), emptyList(), emptyList(), lastTimestamp)
            if (allUpdatedRecords.isEmpty()) {
                return SyncActions(emptyList(), emptyList(), allDeletedRecordIds, newTimestamp)
            }

            val apiIds = allUpdatedRecords.map { it.id }
            val idChunks = apiIds.chunked(SQL_BATCH_SIZE)

            val existingIds = mutableSetOf<Int>()
            Log.d(TAG, "$tableName: Querying DB for ${apiIds.size} existing IDs in ${idChunks.size} batches.")

            idChunks.forEach { chunk ->
                existingIds.addAll(pronunciationDao.getExistingIds(chunk))
            }

            val entitiesToInsert = mutableListOf<PronunciationResourceEntity>()
            val entitiesToUpdate = mutableListOf<PronunciationResourceEntity>()

            // A null audioName or phoneticSymbol becomes an empty string and a null hasAudio
            // becomes false, so these three entity fields always get a value even when the server
            // leaves them out.
            allUpdatedRecords.forEach { dto ->
                val entity = PronunciationResourceEntity(
                    asId = dto.id, // 使用 asId 作为主键
                    audioName = dto.audioName ?: "",
                    phoneticSymbol = dto.phoneticSymbol ?: "",
                    hasAudio = dto.hasAudio ?: false,
                    createdAt = dto.createdAt,
                    updatedAt = dto.updatedAt
                )
                if (existingIds.contains(dto.id)) {
                    entitiesToUpdate.add(entity)
                } else {
                    entitiesToInsert.add(entity)
                }
            }

            Log.d(TAG, "$tableName: Prepared ${entitiesToInsert.size} new records for insertion and ${entitiesToUpdate.size} records for update.")
            return SyncActions(entitiesToInsert, entitiesToUpdate, allDeletedRecordIds, newTimestamp)

        } catch (e: Exception) {
            val errorMsg = "Exception syncing $tableName: ${e.localizedMessage}"
            Log.e(TAG, errorMsg, e)
            throw e
        }
    }

    /**
     * Only the timestamps held by syncTimestampManager are cleared. cachedBaselineTimestamp keeps
     * its value, and this method does not touch the local tables.
     */
    override fun clearAllSyncTimestampsOnLogout() {
        syncTimestampManager.clearAllSyncTimestamps()
        Log.i(TAG, "All sync timestamps cleared on logout.")
    }

    /**
     * Runs the timestamp reset on Dispatchers.IO and returns once it finishes. It neither checks
     * nor sets isSyncing, and it does not change cachedBaselineTimestamp.
     */
    override suspend fun onFullDbReplaced(baselineTimestamp: Long) {
        withContext(Dispatchers.IO) { // 确保数据库操作在IO线程
            // 清除所有同步时间戳，再把每个同步键和上次完整同步时间设为 baselineTimestamp
            resetAllSyncTimestampsToBaseline(baselineTimestamp)
        }
    }
    private suspend fun getLastSyncTimestampWithBaseline(tableName: String): Long {
        var lastTimestamp = syncTimestampManager.getLastSyncTimestamp(tableName)
        if (lastTimestamp == UNINITIALIZED_TIMESTAMP) {
            // 调用辅助方法来获取并缓存基线时间戳
            lastTimestamp = fetchAndCacheBaselineTimestampIfNeeded()
        }
        return lastTimestamp
    }

    /**
     * Returns the cached baseline and asks the server only while cachedBaselineTimestamp is null.
     * On success it stores globalBaselineTimestamp. An unsuccessful response or any exception
     * stores UNINITIALIZED_TIMESTAMP and is not rethrown, so a baseline failure never fails the
     * session. The first table that needs a baseline triggers the request, and later ones in this
     * and later sessions reuse it.
     */
    private suspend fun fetchAndCacheBaselineTimestampIfNeeded(): Long {
        if (cachedBaselineTimestamp == null) {
            Log.i(TAG, "Cached baseline timestamp is null, fetching from server...")
            try {
                val response = syncApiService.getBaselineTimestamp()
                if (response.isSuccessful && response.body() != null) {
                    cachedBaselineTimestamp = response.body()!!.globalBaselineTimestamp
                    Log.i(TAG, "Successfully fetched and cached baseline timestamp: $cachedBaselineTimestamp")
                } else {
                    Log.e(TAG, "Failed to fetch baseline timestamp. Using UNINITIALIZED_TIMESTAMP.")
                    cachedBaselineTimestamp = UNINITIALIZED_TIMESTAMP
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception fetching baseline timestamp. Using UNINITIALIZED_TIMESTAMP.", e)
                cachedBaselineTimestamp = UNINITIALIZED_TIMESTAMP
            }
        }
        // The elvis fallback matters only when globalBaselineTimestamp itself is null; otherwise
        // the field holds a value after the block above.
        return cachedBaselineTimestamp ?: UNINITIALIZED_TIMESTAMP
    }

    /**
     * Positional arguments, so they bind to ActivityTypeEntity's first four constructor parameters
     * in this order.
     */
    private fun ActivityTypeDto.toEntity(): ActivityTypeEntity {
        return ActivityTypeEntity(id, typeName, createdAt, updatedAt)
    }
}
