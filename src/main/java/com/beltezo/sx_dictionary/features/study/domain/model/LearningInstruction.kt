package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 代表一个学习指令：对某个单词执行某个学习活动。
 *
 * @param item 学习单元，包含单词和所有相关上下文
 * @param activity 需要对该单元执行的学习活动
 */
data class LearningInstruction(
    val item: LearningItem,
    val activity: LearningStep
)
