package com.beltezo.sx_dictionary.features.study.data.database.dao

/**
 * 一个辅助data class,用于在一次查询中同时获取音标和对应的音频名称。
 */
data class PhoneticAudioTuple(
    val phonetic_symbol: String,
    val audio_name: String?
)
