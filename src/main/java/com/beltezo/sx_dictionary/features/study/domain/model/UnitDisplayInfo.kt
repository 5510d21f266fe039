package com.beltezo.sx_dictionary.features.study.domain.model

// 单元显示信息，包含单元掌握信息
data class UnitDisplayInfo(
    val lessonId: Long,
    val lessonName: String,
    val unitNumber: Int,
    val totalWords: Int = 0,
    val learnedWords: Int = 0,
    val id: Long
)
