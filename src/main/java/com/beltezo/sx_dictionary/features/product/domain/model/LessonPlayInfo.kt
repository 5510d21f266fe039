package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 播放器所需信息包装
 */
data class LessonPlayInfo(
    val videoUrl: String, // 播放地址
    val title: String,
    val durationSeconds: Int? = 0,
    val playAuth: String? // 播放凭证
)
