package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 表示一个单词的示例句子。
 *
 * @property english 英文句子。
 * @property chinese 中文翻译。
 */
data class WordExample(val english: String, val chinese: String)
