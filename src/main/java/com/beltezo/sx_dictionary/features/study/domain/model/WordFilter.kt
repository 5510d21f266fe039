package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 定义可以在学习界面应用的单词过滤器类型。
 */
enum class WordFilter {
    /**
     * Declaration order fixes each ordinal; reordering changes ordinal values and comparisons.
     */
    ALL,        // 所有单词
    NEW,        // 新单词
    LEARNING,   // 学习中的单词
    MASTERED    // 已掌握的单词
}
