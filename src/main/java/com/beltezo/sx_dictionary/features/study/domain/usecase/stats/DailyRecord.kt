package com.beltezo.sx_dictionary.features.study.domain.usecase.stats

import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat
import com.beltezo.sx_dictionary.features.study.domain.model.Word

/**
 * 代表用户在某一天的一条学习记录。
 * @param word 学习的单词实体。
 * @param stats 该单词在当天的所有学习统计记录。
 */
data class DailyRecord(
    val word: Word,
    val stats: List<ActivityStat>
)
