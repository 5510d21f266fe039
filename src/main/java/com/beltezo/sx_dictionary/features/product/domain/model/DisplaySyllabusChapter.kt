package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 课程大纲章节 UI 数据
 */
data class DisplaySyllabusChapter(
    val id: String,
    val title: String,
    val lessons: List<DisplaySyllabusLesson>,
    var isExpanded: Boolean = false // 是否展开状态，便于交互
)
