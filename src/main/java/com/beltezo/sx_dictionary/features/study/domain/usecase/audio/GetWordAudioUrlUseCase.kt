package com.beltezo.sx_dictionary.features.study.domain.usecase.audio

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * UseCase responsible for constructing the URL for a word's main pronunciation audio file.
 * Can construct the URL either from a word ID or directly from the word text.
 */
@Singleton
class GetWordAudioUrlUseCase @Inject constructor(
    // 需要 StudyRepository 来从 ID 获取文本
    private val wordRepository: StudyRepository
) {

    /**
     * 根据单词 ID 获取其发音 URL.
     * 内部会先根据 ID 获取单词文本。
     *
     * @param wordId 数据库中单词的唯一 ID.
     * @return 构造好的 URL 字符串，如果单词找不到或无法构造路径则返回 null.
     */
    suspend operator fun invoke(wordId: Int?): String? {
        // A null ID returns before any repository lookup, so nothing is queried.
        if (wordId == null) {
            Log.w("GetWordAudioUrlUC", "invoke(wordId): wordId is null.")
            return null
        }
        // A word text that comes back null or blank is rejected inside constructAudioUrl, so this
        // path also yields null.
        Log.d("GetWordAudioUrlUC", "invoke(wordId): Getting URL for wordId: $wordId")
        // 1. Get word text from repository using the ID
        val wordText = wordRepository.getWordTextById(wordId)
        // 2. Call the private helper to construct the URL from the text
        return constructAudioUrl(wordText)
    }

    /**
     * 根据单词文本直接获取发音 URL.
     * 绕过从 ID 获取文本的步骤。
     *
     * @param wordText 要获取发音的单词文本.
     * @return 构造好的 URL 字符串，如果无法构造路径则返回 null.
     */
    operator fun invoke(wordText: String): String? {
        Log.d("GetWordAudioUrlUC", "invoke(wordText): Getting URL for text: '$wordText'")
        // Directly construct URL from the provided text
        return constructAudioUrl(wordText)
    }

    /**
     * 从单词文本构造完整的发音 URL 的核心逻辑。
     *
     * @param wordText 单词文本.
     * @return 构造好的 URL 字符串，如果文本无效则返回 null.
     */
    private fun constructAudioUrl(wordText: String?): String? {
        // Blank text is rejected as well as null, so no URL is ever built from whitespace.
        if (wordText.isNullOrBlank()) {
            Log.w("GetWordAudioUrlUC", "Cannot construct URL: Word text is null or blank.")
            return null
        }

        // 确定子目录 (首字符小写；没有首字符时用 'w')
        val subdirectory = wordText.firstOrNull()?.lowercaseChar()?.toString() ?: "w"

        // 构建路径部分
        val path = "/$subdirectory/${wordText}_a.mp3"

        // 构建完整的 URL
        val url = "https://static.sample-dict.example$path"
        Log.d("GetWordAudioUrlUC", "Constructed URL: $url")
        // Only the subdirectory is lowercased; the file name keeps the text as given, e.g. "Apple"
        // gives "/a/Apple_a.mp3".
        return url
    }
}
