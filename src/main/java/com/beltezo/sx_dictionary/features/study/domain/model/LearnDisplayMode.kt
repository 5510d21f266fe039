/*
 * Enumerates the display modes for learning a word, each paired with a Chinese label.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

enum class LearnDisplayMode(val chineseName: String) {
    DEFAULT("标准"),
    NATURAL_SPELLING("自然拼读"),
    SPLIT_PRONUNCIATION("拆分发音")
}
