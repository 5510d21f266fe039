/*
 * Three word progress states, each carrying a Chinese display label.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

enum class WordStatusTag(val chineseName: String) {
    NEW("生词"),
    LEARNING("学习中"),
    MASTERED("掌握")
}
