/*
 * Turns a cycle's stored activity stats into a score and a pass/fail result. A missing score
 * counts as 0.0 instead of dropping the activity.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.CycleScoreCalculator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 汇总一个单词周期：读取该周期记录的所有活动统计，用 CycleScoreCalculator 计算周期分，
 * 再与配置中的及格线（整数百分比）比较，得出周期是否通过。
 * 周期内没有任何记录时返回 null。
 */
@Singleton
class SummarizeWordCycleUseCase @Inject constructor(
    private val statsRepository: StudentLearningStatsRepository,
    private val cycleScoreCalculator: CycleScoreCalculator
) {
    suspend operator fun invoke(cycleId: String, config: StudyConfig): CycleSummary? {
        // Every stat row recorded under this cycle id.
        val stats = statsRepository.getStatsForCycle(cycleId)
        if (stats.isEmpty()) {
            Log.w("StudyFlowLog", "CYCLE_SUMMARY: No stats for cycle $cycleId.")
            return null
        }
        // A stat with a null score enters the calculation as 0.0.
        val results = stats.map { CycleScoreCalculator.ActivityResult(it.activityTypeId, it.score ?: 0.0) }
        val calculation = cycleScoreCalculator.calculate(results, config)
        // finalScore is a fraction and the threshold a percentage. For example, 0.75 becomes 75
        // and passes a threshold of 60, while 0.595 becomes 59.5 and fails it.
        val wasSuccessful = calculation.finalScore * 100 >= config.cyclePassScoreThreshold
        Log.d("StudyFlowLog", "CYCLE_SUMMARY: cycle=$cycleId, score=${calculation.finalScore}, passed=$wasSuccessful\n${calculation.calculationLog}")
        // The summary carries the raw fraction, not the scaled percentage.
        return CycleSummary(wasSuccessful, calculation.finalScore)
    }
}
