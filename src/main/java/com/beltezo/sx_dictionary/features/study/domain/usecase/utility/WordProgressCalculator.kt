/*
 * Computes word familiarity and review timing from a StudyConfig, keeping no state between calls.
 * calculateNewFamiliarity blends the old familiarity with the activity score as a weighted
 * average, using a weight from determineCurrentWeight. calculateNextReview moves the review count
 * up or down and picks the next due time: the start of a future day after a correct answer, or a
 * short jittered delay after a wrong one. familiarityForStatus gives fixed familiarity values for
 * manually set status tags.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random

/**
 * 单词进度计算器。
 * 负责封装单词熟悉度和复习计划的计算逻辑。
 */
@Singleton
class WordProgressCalculator @Inject constructor() {

    /**
     * 更新单词熟悉度
     */
    fun calculateNewFamiliarity(
        oldFamiliarity: BigDecimal, // 旧的熟悉度
        isCycle: Boolean, // 是否是阶段目标达成
        activityScore: Double, // 活动得分 (通常源于单词掌握度)
        wasSuccessful: Boolean, // 活动是否成功
        config: StudyConfig // 学习配置
    ): BigDecimal { // 更新后的熟悉度
        // A failed activity counts as a score of 0, so the weighted average below can only pull
        // familiarity down.
        val actualScore = if (wasSuccessful) activityScore.coerceIn(0.0, 1.0) else 0.0

        // 确定本次更新的"学习速率"或"权重"
        val currentWeight = determineCurrentWeight(oldFamiliarity, isCycle, wasSuccessful, config)

        // 使用加权平均计算新的熟悉度
        val oldVal = oldFamiliarity.toDouble()
        // Example: old 0.5, score 0.8, weight 0.2 gives 0.5 × 0.8 + 0.8 × 0.2 = 0.56.
        var newValDouble = oldVal * (1.0 - currentWeight) + actualScore * currentWeight

        // 成功学习后保证熟悉度至少有微小提升 (即使得分低于旧熟悉度)
        newValDouble = if (wasSuccessful && actualScore < oldVal) {
            // A success scored below the old value would lower familiarity, so the result is
            // raised to just above the old value. Example: old 0.6, score 0.4, weight 0.1 gives
            // 0.58, which is lifted to 0.6001. At 1.0 the later clamp brings it back down to 1.
            newValDouble.coerceAtLeast(oldVal + 0.0001)
        } else {
            newValDouble
        }

        // 确保最终结果在 0 到 1 之间，并设置精度
        return BigDecimal(newValDouble).coerceIn(BigDecimal.ZERO, BigDecimal.ONE).setScale(4, RoundingMode.HALF_UP)
    }

    // 决定熟悉度更新的权重（考虑阶段目标、失败惩罚和单词熟悉度相关的权重调整）
    private fun determineCurrentWeight(
        oldFamiliarity: BigDecimal,
        isCycle: Boolean,
        wasSuccessful: Boolean,
        config: StudyConfig
    ): Double {
        // 1. 获取基础权重
        val activityKey = if (isCycle) "cycle" else "activity" // 根据活动类型选择基础权重
        // If the map has no entry for the key, the base weight falls back to 0.1.
        val baseWeight = config.familiarityUpdateBaseWeight[activityKey] ?: 0.1
        val globalMultiplier = config.familiarityUpdateWeightMultiplier

        var finalWeight = baseWeight * globalMultiplier

        // 2. 如果是失败，增加权重（惩罚）
        if (!wasSuccessful) {
            finalWeight *= 2.0 // 失败时权重加倍
        }

        // 3. 根据当前熟悉度和收益递减系数调整权重
        // 取不高于当前熟悉度的最大阈值对应的系数；熟悉度越高，单次提升权重通常越小
        var diminishingFactor = 1.0
        // Keys are sorted in descending order, so the first key at or below the old familiarity is
        // the largest such key. With keys 0.0, 0.5 and 0.8 and a familiarity of 0.6, the 0.5 entry
        // is used. If no key matches, the factor stays 1.0.
        val sortedThresholds = config.diminishingReturns.keys.sortedDescending()
        for (threshold in sortedThresholds) {
            if (oldFamiliarity >= threshold) {
                diminishingFactor = config.diminishingReturns[threshold] ?: 1.0
                break
            }
        }
        finalWeight *= diminishingFactor

        // 4. 限制最终权重范围
        return finalWeight.coerceIn(0.01, 0.9)
    }


    /**
     * 根据得分计算下一次复习时间
     */
    fun calculateNextReview(
        currentTime: Long,
        oldReviewCount: Int,
        isCorrect: Boolean,
        consecutiveIncorrectCount: Int, // 连续错误次数
        config: StudyConfig
    ): Pair<Int, Long> { // 返回 (新的复习次数, 下次复习时间戳)
        val newReviewCount: Int
        var intervalDays: Int
        var nextReviewTimeMillis: Long

        if (isCorrect) {
            newReviewCount = oldReviewCount + 1
            val intervalsSize = config.reviewIntervalsDays.size
            // The index is the count after the increment, so a first correct answer (old count 0)
            // reads index 1. Any index past the end falls back to the last interval.
            val intervalIndex = newReviewCount // 表示用于查找间隔的当前层级

            // 获取间隔天数
            intervalDays = if (intervalIndex >= 0 && intervalIndex < intervalsSize) {
                config.reviewIntervalsDays[intervalIndex]
            } else {
                config.reviewIntervalsDays.last() // 使用最后一个作为最大间隔
            }

            // 计算下次复习时间
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTime // 从当前时间开始计算
            // Days are added first and then the time is cut to local midnight. Three days from
            // 15:00 therefore lands at the start of the third day, which is less than 72 hours
            // later.
            calendar.add(Calendar.DAY_OF_YEAR, intervalDays)
            // 对齐到当天零点
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            nextReviewTimeMillis = calendar.timeInMillis

        } else { // 答错
            // The count drops by one per miss but never goes below zero.
            newReviewCount = (oldReviewCount - 1).coerceAtLeast(0)
            // 如果错了，用更短的间隔再来一次
            val lapseIntervalMs = if (consecutiveIncorrectCount >= config.stubbornWordThreshold) {
                config.stubbornWordIntervalMinutes * 60000L
            } else {
                config.lapseIntervalHours * 3600000L
            }
            // 添加一点随机性，防止太集中
            val jitter = 1.0 + (Random.nextDouble() * 2 - 1) * config.jitterPercentage // 基于同一个抖动配置项
            // The jitter factor lies between 1 − p and 1 + p. With p = 0.1, a 4-hour lapse becomes
            // 3.6 to 4.4 hours, and the delay is never shorter than one minute.
            nextReviewTimeMillis = currentTime + (lapseIntervalMs * jitter).toLong().coerceAtLeast(60000L) // 至少1分钟后
        }

        return Pair(newReviewCount, nextReviewTimeMillis)
    }

    /**
     * 手动设置单词状态时对应的熟悉度：生词为 0，掌握为掌握阈值，学习中取阈值的一半。
     */
    fun familiarityForStatus(status: WordStatusTag, config: StudyConfig): BigDecimal = when (status) {
        WordStatusTag.NEW -> BigDecimal.ZERO
        // The mastery threshold is halved to 4 decimal places, so 0.85 gives 0.4250.
        WordStatusTag.LEARNING -> config.masteryThreshold.divide(BigDecimal(2), 4, RoundingMode.HALF_UP)
        WordStatusTag.MASTERED -> config.masteryThreshold
    }
}
