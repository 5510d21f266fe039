package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 用于在用户界面上显示的课程区域的领域模型。
 * @param title 区域的标题。
 * @param courses 属于此区域的课程列表。
 */
data class CourseSection(
    val title: String,
    val courses: List<DisplayProductItem>
)
