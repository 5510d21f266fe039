package com.beltezo.sx_dictionary.features.study.data.remote.dto

/**
 * 版本 ID 和版本名称 + 版本图片
 */
data class VersionWithName(
    val versionId: Int,
    val versionName: String,
    val imageUrl: String? = null  // 版本图片 URL
)
