/*
 * Stores and reads vocabulary study plans and per-word status rows for a sub-user and course,
 * using Room DAOs and a shared statistics repository. Creating a plan writes the plan row, makes
 * it the user's active plan and seeds one status row per course word with activity time 0, all in
 * one transaction. The daily task flow first repairs missing status rows, resets the plan's day
 * stamp once per calendar day, and returns due reviews followed by new words. updateWordState
 * records answers and increments the plan's daily new-word count only on a word's first passed
 * answer, and that count caps new words in later task calls. Detail flows combine the plan row,
 * live status counts, today's statistics and the course word total, and emit fresh details
 * whenever any of them changes.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log

import androidx.room.withTransaction

import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.domain.mapper.toDomainModel
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.domain.model.WordLastStatus
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Singleton so every caller shares one instance and one ioScope; ioScope runs the fire-and-forget
 * total-word correction started from the detail flow, which is not tied to any collector's
 * lifetime.
 */
@Singleton
class LearningPlanRepositoryImpl @Inject constructor(
    private val db: AppDatabase,
    internal val vocabularyPlanDao: LearningPlanDao,
    internal val wordLastStatusDao: WordLastStatusDao,
    private val wordVersionDao: WordVersionDao,
    internal val statisticsDao: StatisticsDao,
    private val unitWordDao: UnitWordDao,
    private val ioScope: CoroutineScope,
    internal val wordProgressCalculator: WordProgressCalculator,
    private val statsRepository: StudentLearningStatsRepository
) : LearningPlanRepository {

    /**
     * Only used by the error log in createNewPlanAndInitWords; the other methods that catch
     * exceptions return false without logging.
     */
    private val TAG = "LearningPlanRepoImpl"

    /**
     * Returns the stored plan row for the pair, or null when none exists; other methods use this
     * same lookup to get the plan's UUID before updating it.
     */
    override suspend fun getExistingPlan(subUserId: Int, courseId: Int): VocabularyPlanEntity? = withContext(Dispatchers.IO) {
        vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)
    }

    /**
     * Returns true when the transaction commits and false with a log entry on any other exception.
     * The image URL and course total are read before the transaction starts, so only the plan,
     * activation and seeded status writes are atomic.
     */
    override suspend fun createNewPlanAndInitWords(
        subUserId: Int,
        courseId: Int,
        courseName: String,
        versionId: Int,
        difficulty: LearningDifficulty
    ): Boolean {
        return try {
            val imgUrl = withContext(Dispatchers.IO) {
                val rawImgUrl = wordVersionDao.getVersionImageUrl(versionId)
                // Stores a relative path: backslashes become slashes and one leading slash is
                // dropped, e.g. "\img\a.png" becomes "img/a.png"; a missing URL is stored as an
                // empty string, and toFullUrl later adds the base address.
                rawImgUrl?.replace("\\", "/")?.removePrefix("/") ?: ""
            }

            val totalWordsForPlan = withContext(Dispatchers.IO) {
                statisticsDao.getTotalWordsByGrade(courseId)
            }

            db.withTransaction {
                // The new id is the current maximum plus one, or 1 on an empty table; it is read
                // inside the transaction together with the insert.
                val nextPlanId = (vocabularyPlanDao.getMaxPlanId() ?: 0L) + 1L
                // Counters start as nothing learned, with notStarted equal to the course total and
                // wordsPerDay 10. lastLearningDate 0 is earlier than any start of day, so the
                // first getTodayWordIdsTask call always runs its new-day setup.
                val newPlan = VocabularyPlanEntity(
                    planId = nextPlanId, subUserId = subUserId, courseId = courseId,
                    imgUrl = imgUrl, vocabularyName = courseName, isActive = true,
                    createTime = System.currentTimeMillis(), totalWords = totalWordsForPlan,
                    completed = 0, inProgress = 0, notStarted = totalWordsForPlan,
                    difficultyMode = difficulty.name, wordsPerDay = 10, newWordsLearnedToday = 0,
                    lastLearningDate = 0L, dailyTaskTotalCount = 0, isDeleted = false,
                    updatedAt = System.currentTimeMillis()
                )
                // The insert must come before activation, because activation looks the row up by
                // the UUID of this entity object.
                vocabularyPlanDao.insert(newPlan)

                // 激活新计划
                vocabularyPlanDao.deactivateAllPlansForUser(subUserId)
                // Deactivating all of the user's plans first, the new one included, and then
                // activating it by UUID leaves the new plan active and the older plans inactive.
                vocabularyPlanDao.activatePlanByUuid(newPlan.vocabularyPlanUuid)

                // An empty course skips seeding; the plan is still created with zero totals and
                // the method still returns true.
                val allWordIdsInCourse = statisticsDao.getWordIdsByGrade(courseId)
                if (allWordIdsInCourse.isNotEmpty()) {
                    // Seeded rows use lastActivityTime 0. updateWordState treats that value as
                    // "not yet passed in this plan".
                    val initialStatuses = allWordIdsInCourse.map { wordId ->
                        WordLastStatusEntity(
                            subUserId = subUserId,
                            courseId = courseId,
                            wordId = wordId,
                            lastCompletionStatus = BigDecimal.ZERO,
                            lastActivityTime = 0L,
                            isFavorite = 0,
                            reviewCount = 0,
                            nextReviewTime = 0L,
                            consecutiveIncorrectCount = 0,
                            isDeleted = false,
                            updatedAt = System.currentTimeMillis()
                        )
                    }
                    wordLastStatusDao.upsertStatuses(initialStatuses)
                }
            }
            true
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine actually stops rather than seeing
            // a plain false result.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Error creating new plan", e)
            false
        }
    }

    /**
     * flatMapLatest drops the previous course's detail flow as soon as the active course id
     * changes. When no plan is active the flow emits a single null; flowOn moves the DAO and
     * combine work onto the IO dispatcher.
     */
    override fun getLatestActivePlanDetails(subUserId: Int): Flow<VocabularyPlanDetails?> {
        // 查询当前设置为活动的课程ID流
        return vocabularyPlanDao.getActiveCourseIdStream(subUserId).flatMapLatest { courseId ->
            // 当活动的courseId改变时，转换到对应的详细计划数据流
            if (courseId != null) {
                getSpecificPlanDetailsInternal(subUserId, courseId)
            } else {
                flowOf(null)
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Same details as the internal builder, with the upstream work moved onto the IO dispatcher.
     */
    override fun getSpecificPlanDetails(subUserId: Int, courseId: Int): Flow<VocabularyPlanDetails?> {
        return getSpecificPlanDetailsInternal(subUserId, courseId).flowOn(Dispatchers.IO)
    }


    /**
     * The start of today is captured once, when the flow is built, and used for both daily
     * statistics streams. combine emits only after all five sources have emitted, and the
     * total-word source emits a single value per collection.
     */
    internal fun getSpecificPlanDetailsInternal(subUserId: Int, courseId: Int): Flow<VocabularyPlanDetails?> {
        val dateMillis = getStartOfDayMillis()

        // 组合五个数据流，任何一个更新都会触发新的 VocabularyPlanDetails 对象的生成
        return combine(
            vocabularyPlanDao.getPlanStream(subUserId, courseId),
            wordLastStatusDao.getPlanWordStatusCountsStream(subUserId, courseId),
            statsRepository.getUniqueWordsCountOnDayStream(subUserId, dateMillis),
            statsRepository.getNewWordsCountOnDayStream(subUserId, dateMillis),
            // 异步获取总单词数，切换到IO线程
            flow { emit(statisticsDao.getTotalWordsByGrade(courseId)) }.flowOn(Dispatchers.IO)
        ) { planEntity, statusCounts, todayReviewedCount, todayNewLearnedCount, totalWords ->
            // **此lambda在IO线程上执行**
            if (planEntity == null) return@combine null
                // Missing status counts are treated as zero mastered and zero learning words.
                val masteredWords = statusCounts?.completedCount ?: 0
                val learningWords = statusCounts?.inProgressCount ?: 0
                // 1. 数据同步：如果数据库中的 totalWords 与实际不符，触发后台更新
                if (planEntity.totalWords != totalWords && totalWords >= 0) {
                    // The plan row's stored total is corrected in the background without waiting;
                    // the details emitted now already use the live total. A negative total is
                    // never written back.
                    ioScope.launch {
                        updateActualTotal(planEntity, totalWords)
                    }
                }

                // 2. 今日指标计算
                val reviewsCompletedToday = (todayReviewedCount - todayNewLearnedCount).coerceAtLeast(0)
                // Reviews done today are the distinct words touched today minus the new words,
                // e.g. 15 unique and 6 new give 9. Words not yet learned are total minus mastered
                // minus learning, e.g. 100 − 30 − 20 = 50. Both values are clamped at 0 when the
                // counts overlap or exceed the total.
                val notLearnedWords = (totalWords - masteredWords - learningWords).coerceAtLeast(0)

                // Values starting with "http" pass through unchanged. Any other value has its
                // slashes normalized and is prefixed with the base, e.g. "img\a.png" becomes base
                // + "img/a.png"; an empty stored path yields the base alone.
                fun String.toFullUrl(): String { if (this.startsWith("http")) return this
                    val base = "https://assets.example/"
                    val cleanPath = this.replace("\\", "/").removePrefix("/")
                    return base + cleanPath }

                val fullImgUrl = planEntity.imgUrl.toFullUrl()

                // completed, inProgress and notStarted come from the live counts, not from the
                // plan row's stored counters.
                VocabularyPlanDetails(
                    vocabularyPlanUuid = planEntity.vocabularyPlanUuid,
                    planId = planEntity.planId,
                    subUserId = planEntity.subUserId,
                    courseId = planEntity.courseId,
                    imgUrl = fullImgUrl,
                    vocabularyName = planEntity.vocabularyName,
                    isActive = planEntity.isActive,
                    createTime = planEntity.createTime,
                    totalWords = totalWords,
                    completed = masteredWords,
                    inProgress = learningWords,
                    notStarted = notLearnedWords,
                    wordsPerDay = planEntity.wordsPerDay,
                    dailyTaskTotalCount = planEntity.dailyTaskTotalCount,
                    newWordsLearnedToday = todayNewLearnedCount,
                    reviewsCompletedToday = reviewsCompletedToday
                )
            }
    }

    /**
     * Snapshot version of the detail stream. It uses the plan's stored newWordsLearnedToday and
     * leaves reviewsCompletedToday unset.
     */
    override suspend fun getAllPlanDetailsWithProgressForUser(subUserId: Int): List<VocabularyPlanDetails> = withContext(Dispatchers.IO) {
        // Lists every plan of the user, active or not, and builds a detail object for each one in
        // turn.
        val allPlans = vocabularyPlanDao.findAllPlansByUser(subUserId)
        // mapNotNull drops any plan whose lookups throw, so the result can be shorter than the
        // plan list.
        allPlans.mapNotNull { planEntity ->
            try {
                val totalWords = statisticsDao.getTotalWordsByGrade(planEntity.courseId)
                // Takes only the first emission of the count stream as a one-off snapshot;
                // firstOrNull yields null for a flow that completes without emitting.
                val statusCounts = wordLastStatusDao.getPlanWordStatusCountsStream(
                    planEntity.subUserId,
                    planEntity.courseId
                ).firstOrNull()

                // As in the live flow, missing counts count as zero.
                val masteredWords = statusCounts?.completedCount ?: 0
                val learningWords = statusCounts?.inProgressCount ?: 0

                // Same URL expansion as in the live detail flow: "http" values pass through and
                // anything else gets the base prefix.
                fun String.toFullUrl(): String {
                    if (this.startsWith("http")) return this
                    val base = "https://assets.example/"
                    val cleanPath = this.replace("\\", "/").removePrefix("/")
                    return base + cleanPath
                }
                // notStarted is computed here from the live counts, while newWordsLearnedToday
                // comes from the stored plan row.
                VocabularyPlanDetails(
                    vocabularyPlanUuid = planEntity.vocabularyPlanUuid,
                    planId = planEntity.planId,
                    subUserId = planEntity.subUserId,
                    courseId = planEntity.courseId,
                    imgUrl = planEntity.imgUrl.toFullUrl(),
                    vocabularyName = planEntity.vocabularyName,
                    isActive = planEntity.isActive,
                    createTime = planEntity.createTime,
                    totalWords = totalWords,
                    completed = masteredWords,
                    inProgress = learningWords,
                    notStarted = (totalWords - masteredWords - learningWords).coerceAtLeast(0),
                    wordsPerDay = planEntity.wordsPerDay,
                    dailyTaskTotalCount = planEntity.dailyTaskTotalCount,
                    newWordsLearnedToday = planEntity.newWordsLearnedToday
                )
            } catch (e: Exception) {
                // A failing plan is skipped silently instead of failing the whole list.
                null
            }
        }
    }

    override fun getAllMyPlans(subUserId: Int): Flow<List<VocabularyPlanDetails>> {
        // The DAO emits the remote DTO type of the same name; PlanDetailsMapFlow wraps that flow
        // to produce the domain list this method returns.
        val sourceFlow: Flow<List<com.beltezo.sx_dictionary.features.study.data.remote.dto.VocabularyPlanDetails>> = vocabularyPlanDao.getAllPlanDetailsForUser(subUserId)
        return PlanDetailsMapFlow(sourceFlow)
    }

    /**
     * Call order matters: the repair runs first so that newly added course words can appear as new
     * words, then the once-per-day setup, then the real task list is built from the refreshed plan
     * row.
     */
    override suspend fun getTodayWordIdsTask(
        subUserId: Int,
        courseId: Int,
        wordsPerDay: Int
    ): List<Int> {
        return withContext(Dispatchers.IO) {
            // 在生成任务前，检查并修复该计划可能存在的残缺数据
            repairMissingWordStatuses(subUserId, courseId)
            
            // One timestamp is used for both due-review queries in this call, so both see the same
            // set of due words.
            val currentTime = System.currentTimeMillis()
            val startOfDay = getStartOfDayMillis()

            // Without a plan the result is an empty list, although the repair above has already
            // run.
            val currentPlan = vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId) ?: return@withContext emptyList()

            // This runs only on the first call of a calendar day, including for a fresh plan whose
            // lastLearningDate is 0. setupNewDayTaskByUuid stamps the day with startOfDay, so
            // later calls on the same day skip this block.
            if (currentPlan.lastLearningDate < startOfDay) {
                val reviewWords = wordLastStatusDao.getDueReviewWordIds(subUserId, courseId, currentTime)
                val newWords = wordLastStatusDao.getNewWordIds(subUserId, courseId, wordsPerDay)
                // Counts words that appear in both lists once, e.g. 8 reviews and 10 new words
                // with 2 shared give 16.
                val uniqueTotalCount = (reviewWords + newWords).distinct().size

                // 使用 UUID 更新
                vocabularyPlanDao.setupNewDayTaskByUuid(currentPlan.vocabularyPlanUuid, uniqueTotalCount, startOfDay)
            }

            // Due reviews are read again after the new-day setup, using the same currentTime.
            val reviewWordIds = wordLastStatusDao.getDueReviewWordIds(subUserId, courseId, currentTime)
            // Re-fetch plan to get the updated values
            val updatedPlan = vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)!!
            // Remaining new-word allowance for today, e.g. wordsPerDay 10 with 4 already learned
            // gives 6; the result is never below 0.
            val newWordsAllowed = (updatedPlan.wordsPerDay - updatedPlan.newWordsLearnedToday).coerceAtLeast(0)

            // A zero allowance skips the new-word query and leaves only reviews.
            val newWordIds = if (newWordsAllowed > 0) {
                wordLastStatusDao.getNewWordIds(subUserId, courseId, newWordsAllowed)
            } else {
                emptyList()
            }

            // distinct keeps the first occurrence of each id, so due reviews come first and new
            // words follow.
            val trueDailyTaskIds = (reviewWordIds + newWordIds).distinct()

            // The count is written only when it differs, which avoids writing the plan row on
            // every call; currentPlan and updatedPlan share the same UUID.
            if (updatedPlan.dailyTaskTotalCount != trueDailyTaskIds.size) {
                // 使用 UUID 更新
                vocabularyPlanDao.updateDailyTaskTotalCountByUuid(currentPlan.vocabularyPlanUuid, trueDailyTaskIds.size)
            }
            
            return@withContext trueDailyTaskIds
        }
    }

    /**
     * Local midnight of the current day in the default time zone, e.g. 14:30 maps to 00:00 of the
     * same day. New-day detection and the daily statistics both rely on this value.
     */
    private fun getStartOfDayMillis(): Long {
        return java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Returns words of the lesson that are due now; a null lesson word list gives an empty result.
     */
    override suspend fun getUnitReviewWordIds(subUserId: Int, courseId: Int, unitId: Long): List<Int> {
        return withContext(Dispatchers.IO) {
            val wordIdsInLesson = unitWordDao.getWordIdsInLesson(unitId) ?: return@withContext emptyList()
            val statuses = wordLastStatusDao.getStatusesForSpecificWords(subUserId, courseId, wordIdsInLesson)
            // nextReviewTime must lie in 1..now. Seeded, repaired and unscheduled rows have 0 and
            // are excluded, and so are future times. The current time is read separately for each
            // row.
            statuses.filter { status -> System.currentTimeMillis().let { now -> status.nextReviewTime in 1..now } }.map { it.wordId }
        }
    }

    override suspend fun getWordStatus(
        subUserId: Int,
        courseId: Int,
        wordId: Int
    ): WordLastStatusEntity? {
        return withContext(Dispatchers.IO) {
            wordLastStatusDao.getStatus(subUserId, courseId, wordId)
        }
    }

    /**
     * Writes the result of one answer. When this is the word's first passed answer in the plan, it
     * also increments the plan's daily new-word count, which getTodayWordIdsTask subtracts from
     * wordsPerDay.
     */
    override suspend fun updateWordState(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        newFamiliarity: BigDecimal,
        newLastActivityTime: Long,
        isFavorite: Int,
        newReviewCount: Int,
        newNextReviewTime: Long,
        newConsecutiveIncorrectCount: Int,
        isPassed: Boolean
    ) {
        withContext(Dispatchers.IO) {
            // This read and the upsert below are separate DAO calls; no transaction wraps them.
            val existingStatus = wordLastStatusDao.getStatus(subUserId, courseId, wordId)
            // This must be decided before the upsert below overwrites lastActivityTime. A missing
            // row or a row with time 0 (seeded, or only failed answers so far) has not been passed.
            val isFirstTimeLearningThisPlan = existingStatus == null || existingStatus.lastActivityTime == 0L
            // A word keeps activity time 0 until its first passed answer, so that pass is still
            // counted as a new word learned.
            val activityTimeToSave = if (isFirstTimeLearningThisPlan && !isPassed) 0L else newLastActivityTime

            // copy keeps the row's remaining fields, such as isDeleted, unchanged. updatedAt takes
            // newLastActivityTime even when the activity time itself is stored as 0.
            val statusToSave = if (existingStatus != null) {
                existingStatus.copy(
                    lastCompletionStatus = newFamiliarity,
                    lastActivityTime = activityTimeToSave,
                    isFavorite = isFavorite,
                    reviewCount = newReviewCount,
                    nextReviewTime = newNextReviewTime,
                    consecutiveIncorrectCount = newConsecutiveIncorrectCount,
                    // 更新最后修改时间
                    updatedAt = newLastActivityTime
                )
            } else {
                // A word with no row yet gets a new one built from the given values.
                WordLastStatusEntity(
                    subUserId = subUserId,
                    courseId = courseId,
                    wordId = wordId,
                    lastCompletionStatus = newFamiliarity,
                    lastActivityTime = activityTimeToSave,
                    isFavorite = isFavorite,
                    reviewCount = newReviewCount,
                    nextReviewTime = newNextReviewTime,
                    consecutiveIncorrectCount = newConsecutiveIncorrectCount,
                    // 初始化最后修改时间
                    isDeleted = false,
                    updatedAt = newLastActivityTime
                )
            }
            // After this write, a passed word has a non-zero activity time, so its later passes
            // are not treated as first-time learning.
            wordLastStatusDao.upsertStatus(statusToSave)

            // Example: two failed answers keep the time at 0 and do not increment; the first pass
            // increments once, and a later pass sees a non-zero time and does not increment.
            if (isFirstTimeLearningThisPlan && isPassed) {
                // When no plan exists for the pair, the status is still saved but no count is
                // incremented.
                vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)?.let { planToUpdate ->
                    vocabularyPlanDao.incrementDailyLearnedCountByUuid(planToUpdate.vocabularyPlanUuid)
                }
            }
        }
    }

    /**
     * Emits the plan row, or null, each time the DAO stream emits, with the upstream moved onto
     * the IO dispatcher.
     */
    override fun getExistingPlanFlow(subUserId: Int, courseId: Int): Flow<VocabularyPlanEntity?> {
        return vocabularyPlanDao.getPlanStream(subUserId, courseId).flowOn(Dispatchers.IO)
    }

    /**
     * Both deletes run in one transaction, so either both take effect or neither does; any
     * exception turns into false.
     */
    override suspend fun clearPlan(subUserId: Int, courseId: Int): Boolean = withContext(Dispatchers.IO) {
        try {
            db.withTransaction {
                // The status rows are cleared first, then the plan row for the same course.
                wordLastStatusDao.clearStatusesForPlan(subUserId, courseId)
                deletePlanForCourse(subUserId, courseId)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true even when no plan exists; in that case nothing is written.
     */
    override suspend fun savePlan(subUserId: Int, courseId: Int, wordsPerDay: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Find the existing plan to get its UUID
                vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)?.let {
                    // Update using UUID
                    vocabularyPlanDao.updateWordsPerDayByUuid(it.vocabularyPlanUuid, wordsPerDay)
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Returns the first lesson containing the word across all courses; the overload below limits
     * the search to one course.
     */
    override suspend fun findUnitIdForWord(wordId: Int): Long? = withContext(Dispatchers.IO) {
        unitWordDao.findFirstLessonIdForWord(wordId)
    }

    /**
     * An empty id list returns at once without switching dispatchers or calling the DAO.
     */
    override suspend fun getWordStatuses(subUserId: Int, courseId: Int, wordIds: List<Int>): List<WordLastStatusEntity> {
        if (wordIds.isEmpty()) return emptyList()
        return withContext(Dispatchers.IO) {
            wordLastStatusDao.getStatusesForSpecificWords(subUserId, courseId, wordIds)
        }
    }

    /**
     * Returns false on any exception. A row created here gets the current time as its activity
     * time, not 0, so updateWordState will not later count that word as a first-time new word.
     */
    override suspend fun toggleFavoriteStatus(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        isFavorite: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val existingStatus =
                    wordLastStatusDao.getStatus(subUserId, courseId, wordId)
                val newStatus = if (existingStatus != null) {
                    // An existing row keeps all of its learning fields; only the favorite flag
                    // changes.
                    existingStatus.copy(
                        isFavorite = if (isFavorite) 1 else 0
                    )
                } else {
                    WordLastStatusEntity(
                        subUserId = subUserId,
                        courseId = courseId,
                        wordId = wordId,
                        lastCompletionStatus = BigDecimal.ZERO,
                        lastActivityTime = System.currentTimeMillis(),
                        isFavorite = if (isFavorite) 1 else 0,
                        reviewCount = 0,
                        nextReviewTime = 0L,
                        consecutiveIncorrectCount = 0,
                        // 初始化最后修改时间
                        isDeleted = false,
                        updatedAt = System.currentTimeMillis()
                    )
                }

                // One upsert covers both the existing-row and the new-row case.
                wordLastStatusDao.upsertStatus(newStatus)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Sets the familiarity derived from the chosen tag and config, and sets the activity time to
     * now; returns false on any exception.
     */
    override suspend fun setWordStatusManually(
        subUserId: Int,
        courseId: Int,
        wordId: Int,
        newStatus: WordStatusTag,
        config: StudyConfig
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val now = System.currentTimeMillis()
                // The familiarity value comes from the calculator for the given tag and config,
                // not from the answer history.
                val familiarity = wordProgressCalculator.familiarityForStatus(newStatus, config)
                val existingStatus = wordLastStatusDao.getStatus(subUserId, courseId, wordId)
                // An existing row keeps its review schedule, counts and favorite flag. Because its
                // activity time becomes non-zero, a later pass is not counted as a new word
                // learned.
                val statusToSave = existingStatus?.copy(
                    lastCompletionStatus = familiarity,
                    lastActivityTime = now,
                    updatedAt = now
                ) ?: WordLastStatusEntity(
                    subUserId = subUserId,
                    courseId = courseId,
                    wordId = wordId,
                    lastCompletionStatus = familiarity,
                    lastActivityTime = now,
                    isFavorite = 0,
                    reviewCount = 0,
                    nextReviewTime = 0L,
                    consecutiveIncorrectCount = 0,
                    isDeleted = false,
                    updatedAt = now
                )
                wordLastStatusDao.upsertStatus(statusToSave)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Same lookup as the single-argument overload, but limited to the given course.
     */
    override suspend fun findUnitIdForWord(wordId: Int, courseId: Int): Long? = withContext(Dispatchers.IO) {
        unitWordDao.findLessonIdForWordInCourse(wordId, courseId)
    }

    /**
     * Returns the course's word ids as the statistics DAO returns them; this is the same query
     * used to seed and repair status rows.
     */
    override suspend fun getAllWordIdsForCourse(courseId: Int): List<Int> = withContext(Dispatchers.IO) {
        statisticsDao.getWordIdsByGrade(courseId)
    }

    /**
     * Takes a one-off snapshot of the mistake-word flow; a flow that completes without emitting
     * gives an empty list.
     */
    override suspend fun getMistakeWordIds(subUserId: Int, courseId: Int, masteryThreshold: BigDecimal, consecutiveMistakeThreshold: Int): List<Int> {
        return withContext(Dispatchers.IO) {
            wordLastStatusDao.getMistakeWords(subUserId, courseId, masteryThreshold, consecutiveMistakeThreshold)
                .firstOrNull()?.map { it.wordId } ?: emptyList()
        }
    }

    /**
     * Returns the plan's words whose familiarity is below the threshold, as selected by the DAO
     * query.
     */
    override suspend fun getWordIdsForStudyPlan(subUserId: Int, courseId: Int, familiarityThreshold: BigDecimal): List<Int> {
        return withContext(Dispatchers.IO) {
            wordLastStatusDao.getWordIdsBelowFamiliarity(subUserId, courseId, familiarityThreshold)
        }
    }

    /**
     * Changes the flag through a direct DAO update; unlike toggleFavoriteStatus, this method
     * builds no status row of its own.
     */
    override suspend fun updateFavoriteStatus(subUserId: Int, courseId: Int, wordId: Int, isFavorite: Boolean) { withContext(Dispatchers.IO) { wordLastStatusDao.updateFavoriteStatus(subUserId, courseId, wordId, if (isFavorite) 1 else 0) } }

    /**
     * An empty list returns at once without switching dispatchers.
     */
    override suspend fun updateFavoriteStatusForWords(subUserId: Int, courseId: Int, wordIds: List<Int>, isFavorite: Boolean) {
        if (wordIds.isEmpty()) return
        withContext(Dispatchers.IO) { wordLastStatusDao.updateFavoriteStatusForWords(subUserId, courseId, wordIds, if (isFavorite) 1 else 0) }
    }

    /**
     * Returns the same status row as getWordStatus, mapped to the domain model; null when no row
     * exists.
     */
    override suspend fun getWordStatusSingle(
        subUserId: Int,
        courseId: Int,
        wordId: Int
    ): WordLastStatus? {
        return withContext(Dispatchers.IO) {
            wordLastStatusDao.getStatus(subUserId, courseId, wordId)?.toDomainModel()
        }
    }

    /**
     * The row writes and the activation share one transaction. Any exception rolls them back and
     * yields false.
     */
    override suspend fun createOrUpdatePlan(
        subUserId: Int,
        courseId: Int,
        wordsPerDay: Int,
        difficulty: LearningDifficulty,
        courseName: String,
        totalWords: Int
    ): Boolean {
        return try {
            withContext(Dispatchers.IO) {
                db.withTransaction {
                    // An existing plan gets its words per day and difficulty rewritten; otherwise a
                    // new plan is created with a status row for every word of the course.
                    createOrUpdatePlanRows(subUserId, courseId, wordsPerDay, difficulty, courseName, totalWords)
                    // The plan is read back after it is written, so its UUID exists here whether
                    // the row was just created or updated.
                    val planUuid = vocabularyPlanDao.getExistingVocabularyPlan(subUserId, courseId)!!.vocabularyPlanUuid
                    // Deactivating every plan before activating this UUID leaves this plan as the
                    // active one.
                    vocabularyPlanDao.deactivateAllPlansForUser(subUserId)
                    vocabularyPlanDao.activatePlanByUuid(planUuid)
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 自我修复方法：检查并补全缺失的 word_last_status 记录
     */
    private suspend fun repairMissingWordStatuses(subUserId: Int, courseId: Int) = withContext(Dispatchers.IO) {
        // 1. 获取基准总数
        val totalInCourse = statisticsDao.getTotalWordsByGrade(courseId)
        
        // 2. 检查现有记录数
        val currentCount = wordLastStatusDao.countStatusesForPlan(subUserId, courseId)
        
        // 3. 仅当不一致时进行修复 (避免每次都全表扫描)
        if (totalInCourse > 0 && totalInCourse != currentCount) {
            // This runs only when the course has words and the row count differs from the course
            // total, e.g. 120 words against 118 rows.
            val allWordIds = statisticsDao.getWordIdsByGrade(courseId).toSet()
            // Only word ids that already have a row for this user and course are collected here.
            val existingWordIds = wordLastStatusDao.getExistingWordIdsForPlan(subUserId, courseId).toSet()
            
            // The set difference gives the ids still missing a row, e.g. 2 ids for 120 words
            // against 118 rows. Rows for words no longer in the course are left untouched.
            val missingIds = allWordIds - existingWordIds
            
            // A count mismatch caused only by extra rows gives an empty set, so nothing is
            // written.
            if (missingIds.isNotEmpty()) {
                // Repaired rows mirror the seeded rows except that updatedAt is 0 instead of the
                // current time.
                val newRecords = missingIds.map { wordId ->
                    WordLastStatusEntity(
                        subUserId = subUserId,
                        courseId = courseId,
                        wordId = wordId,
                        // 【关键】初始复习时间为 0 (未到期)，familiarity 为 0 (新词)
                        // 这样在生成每日任务时，它们会被视为“未学新词”自动补入队列
                        lastCompletionStatus = BigDecimal.ZERO, 
                        nextReviewTime = 0L,
                        lastActivityTime = 0L,
                        isFavorite = 0,
                        reviewCount = 0,
                        consecutiveIncorrectCount = 0,
                        isDeleted = false,
                        updatedAt = 0L // 补漏数据标记为未修改
                    )
                }
                // Writes the missing rows in one batch call, before the daily task queries read
                // them.
                wordLastStatusDao.upsertStatuses(newRecords)
            }
        }
    }

    /**
     * Both steps share one transaction so the user is not left with every plan deactivated; unlike
     * most methods here, this one does not switch to the IO dispatcher itself.
     */
    override suspend fun markPlanAsActiveByUuid(uuid: String, subUserId: Int) {
        // 使用事务确保激活操作的原子性
        db.withTransaction {
            // 1. 将该用户所有计划置为 false
            vocabularyPlanDao.deactivateAllPlansForUser(subUserId)
            // 2. 将目标计划置为 true
            vocabularyPlanDao.activatePlanByUuid(uuid)
        }
    }
}
