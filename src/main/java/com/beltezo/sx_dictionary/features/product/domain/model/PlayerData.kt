package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * Only videoUrl, lessonId and title are required; lastSavedPositionMs defaults to 0.
 */
data class PlayerData(
    val videoUrl: String,       // 视频播放地址 (必须)
    val playAuth: String? = null, // 播放凭证
    val lessonId: String,       // 课程ID
    val title: String,          // 标题
    val lastSavedPositionMs: Long = 0 // 上次播放位置
)
