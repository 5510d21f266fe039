/*
 * Computes a cycle score as the weighted average of activity scores, taking each activity type's
 * weight from StudyConfig or its default. It returns the score together with a readable log of
 * every step, and the class keeps no state between calls.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 周期评分计算器。
 *
 * 这是一个纯计算类，负责根据一系列活动结果和配置，计算出最终的周期分。
 *
 * 计算公式: CycleScore = (Σ (ActivityScore * ActivityWeight)) / (Σ ActivityWeight)
 * - ActivityScore: 单个活动的得分。
 * - ActivityWeight: 单个活动的权重 (从配置中读取)。
 *
 * @param config 学习配置，用于读取各活动类型对应的权重。
 * @param activityResults 本周期内完成的所有活动的结果列表。
 * @return 返回一个 CalculationResult 对象，其中封装了含详细过程的日志。
 */
@Singleton
class CycleScoreCalculator @Inject constructor() {

    data class ActivityResult(val activityTypeId: Int, val score: Double)

    fun calculate(
        activityResults: List<ActivityResult>,
        config: StudyConfig
    ): CalculationResult {

        var logBuilder = StringBuilder("计算公式: (Σ (得分 * 权重)) / (Σ 权重)\n")

        // 开始计算分子和分母
        logBuilder.append("详细计算过程:\n")
        logBuilder.append("  - 分子 (Σ (得分 * 权重)):\n")
        var weightedSum = 0.0
        activityResults.forEach { result ->
            val weight = config.cycleActivityWeights[result.activityTypeId] ?: config.defaultCycleActivityWeight
            val product = result.score * weight
            weightedSum += product
            logBuilder.append(String.format("    - (活动ID %d: 得分 %.2f * 权重 %.2f) = %.3f\n", result.activityTypeId, result.score, weight, product))
        }
        
        logBuilder.append("  - 分母 (Σ 权重):\n")
        val weights = activityResults.map { config.cycleActivityWeights[it.activityTypeId] ?: config.defaultCycleActivityWeight }
        val totalWeight = weights.sum()
        logBuilder.append("    - ${weights.joinToString(" + ")} = %.2f\n".format(totalWeight))

        // 计算最终结果
        val finalScore = if (totalWeight == 0.0) {
            0.0
        } else {
            weightedSum / totalWeight
        }

        logBuilder.append("  - 最终结果:\n")
        logBuilder.append("    - 分子 / 分母 = %.3f / %.2f = %.4f".format(weightedSum, totalWeight, finalScore))

        /**
         * Clamping happens after logging, so the log shows the unclamped value while the returned
         * score always lies between 0.0 and 1.0.
         */
        val coercedScore = finalScore.coerceIn(0.0, 1.0)

        return CalculationResult(coercedScore, logBuilder.toString())
    }
}
