/*
 * Maps one letter part of a word to a remote audio URL for that part's phonetic symbol. invoke
 * finds the part's position in splitWordParts and takes the phonetic part at the same position,
 * from splitUkPhoneticParts or from splitUsPhoneticParts when the UK list is empty. It then strips
 * labels and brackets, asks PronunciationRepository for an audio file name and builds the URL from
 * that name and the constants below. Every missing input or failed lookup logs a warning and
 * returns null.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.audio

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.domain.repository.PronunciationRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The constants are joined into the file name as name_VIDEO_SPEED_VIDEO_TYPE under this path.
 */
private const val MP3_PATH = "/uploads/mp3/"

private const val VIDEO_TYPE = 0

private const val VIDEO_SPEED = 2

@Singleton
class GetWordPartAudioUrlUseCase @Inject constructor(
    private val pronunciationRepository: PronunciationRepository,
) {
    /**
     * 获取指定字母部分的发音URL
     *
     * @param letterPart 要播放的字母部分
     * @param wordData WordDisplayData对象，包含整个单词的信息
     * @return 字母部分对应的音频URL，如果无法获取则返回null
     */
    suspend operator fun invoke(
        letterPart: String,
        wordData: WordDisplayData?,
    ): String? {
        if (wordData == null) {
            Log.w("GetWordPartAudioUC", "Cannot get audio URL for part '$letterPart': No word data provided.")
            return null
        }
        if (wordData.splitWordParts.isEmpty()) {
            Log.w("GetWordPartAudioUC", "Cannot get audio URL for part '$letterPart': Word data has no split parts.")
            return null
        }

        Log.d("GetWordPartAudioUC", "Getting audio URL for letter part: '$letterPart' (Word: ${wordData.word})")

        // 优先使用英式拆分音标，为空时使用美式拆分音标
        val phoneticParts =
            if (wordData.splitUkPhoneticParts.isNotEmpty()) {
                wordData.splitUkPhoneticParts
            } else {
                wordData.splitUsPhoneticParts
            }
        Log.d("GetWordPartAudioUC", "Using phonetic parts: $phoneticParts")

        // This is reached only when both lists are empty, because the US list is used only when
        // the UK list is empty.
        if (phoneticParts.isEmpty()) {
            Log.w("GetWordPartAudioUC", "No pre-split phonetic parts found for word ${wordData.word}")
            return null
        }

        // 获取字母部分列表
        val letterParts = wordData.splitWordParts
        Log.d("GetWordPartAudioUC", "Letter parts: $letterParts")

        // 输入的字母部分在字母列表中的索引
        val letterIndex = letterParts.indexOf(letterPart)

        // indexOf gives the first match, so a repeated letter part always maps to its first
        // position. For example, with parts [ap, ple] and one phonetic part, "ple" has index 1,
        // which is not below the size of 1, so the result is null.
        if (letterIndex == -1 || letterIndex >= phoneticParts.size) {
            Log.w(
                "GetWordPartAudioUC",
                "Could not map letter part '$letterPart' (index $letterIndex) to a phonetic part in $phoneticParts",
            )
            return null
        }

        // 根据letterIndex获取正确的phoneticPart
        val phoneticPart = "/" + phoneticParts[letterIndex] + "/"
        Log.d(
            "GetWordPartAudioUC",
            "Letter part '$letterPart' (Index $letterIndex) maps to phonetic symbol '$phoneticPart'",
        )

        // 去掉音标中的“英/美”前缀和各种括号，再用Repository查找音频文件名
        val cleanedPhoneticPart =
            phoneticPart
                .replace("英 ", "")
                .replace("美 ", "")
                .replace("[", "")
                .replace("]", "")
                .replace("(", "")
                .replace(")", "")
                .replace("（", "")
                .replace("）", "")
                .trim()
        Log.d("GetWordPartAudioUC", "Cleaned phonetic string: $cleanedPhoneticPart")
        // The lookup key keeps the slashes added around the symbol, because the cleaning removes
        // only labels, brackets and outer whitespace, so the key looks like /x/.
        val audioFileName = pronunciationRepository.getAudioNameForSymbol(cleanedPhoneticPart)
        Log.d("GetWordPartAudioUC", "Retrieved audio file name for phonetic symbol '$phoneticPart': $audioFileName")

        if (audioFileName.isNullOrBlank()) {
            Log.w(
                "GetWordPartAudioUC",
                "No audio file found via Repository for phonetic symbol: '$phoneticPart'",
            )
            return null
        }

        // 构建音频URL
        val cleanedFileName = audioFileName.replace("/", "")
        // Slashes are removed from the file name first, so a name "/xy/" gives
        // .../uploads/mp3/xy_2_0.mp3.
        val audioUrl = "https://static.sample-dict.example$MP3_PATH${cleanedFileName}_${VIDEO_SPEED}_$VIDEO_TYPE.mp3"
        Log.d("GetWordPartAudioUC", "Constructed URL for phonetic symbol '$phoneticPart': $audioUrl")
        return audioUrl
    }
}
