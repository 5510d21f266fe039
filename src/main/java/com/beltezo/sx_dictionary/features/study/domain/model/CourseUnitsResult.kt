package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 课程单元列表的最终返回结果 Domain Model。
 */
data class CourseUnitsResult(
    val courseName: String?,
    val units: List<UnitDisplayInfo>
)
