package com.beltezo.sx_dictionary.features.study.domain.model

// 单词视图模式枚举
enum class WordViewMode {
    /**
     * Reordering these entries changes their ordinal values.
     */
    HIDE_WORD,        // 隐藏单词
    HIDE_TRANSLATION, // 隐藏释义
    SHOW_ALL          // 显示单词和释义
}
