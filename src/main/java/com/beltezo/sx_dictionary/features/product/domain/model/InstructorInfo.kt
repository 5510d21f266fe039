package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 讲师信息 UI 数据
 */
data class InstructorInfo(
    val name: String,
    val title: String,
    val imageUrl: String,
    val description: String
)
