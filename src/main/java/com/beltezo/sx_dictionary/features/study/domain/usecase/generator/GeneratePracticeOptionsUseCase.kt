/*
 * Builds a shuffled multiple-choice list for a practice question: one correct option taken from
 * the word's first meaning, plus up to numberOfDistractors wrong options taken from random
 * vocabulary entries. Both kinds of text go through parseSingleDefinitionStringInternal, so a
 * leading part-of-speech tag such as "n." is removed. Only the distractors are also shortened by
 * processStringLength. The correct option keeps the word's id, while distractors get -1, -2 and so
 * on. A null word, a word with no usable meaning, or a repository failure each yields an empty
 * list.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.generator

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.domain.model.SelectionState
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import javax.inject.Inject

class GeneratePracticeOptionsUseCase @Inject constructor(
    private val vocabularyRepository: VocabularyRepository // 注入 VocabularyRepository
) {

    /**
     * Returns numberOfDistractors + 1 options at most, or fewer when the random entries cannot
     * supply enough distinct distractor texts.
     */
    suspend operator fun invoke(
        wordDto: DetailedWordDTOWithIndexes?, // 输入正确答案的单词对象
        numberOfDistractors: Int = 3
    ): List<PracticeOption> {
        Log.d("GeneratePracticeOptsUC", "Generating practice options for word: ${wordDto?.word}")
        if (wordDto == null) return emptyList()

        // 1. 提取正确答案
        val correctDefinition =
            wordDto.chineseMeaning?.split(';', '；')?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.firstOrNull()?.let { parseSingleDefinitionStringInternal(it).firstOrNull()?.meaning } // 取第一个有效的释义，与干扰项同样去掉词性
        // Example: chineseMeaning "; n. apple; fruit" skips the empty first segment, takes "n.
        // apple" and strips the tag, giving "apple".
        if (correctDefinition.isNullOrBlank()) {
            Log.w(
                "GeneratePracticeOptsUC",
                "No valid correct definition found for word ${wordDto.wordId}. Cannot generate practice options."
            )
            return emptyList()
        }
        val correctOption =
            PracticeOption(wordDto.wordId, correctDefinition, true, SelectionState.NONE)

        // 2. 获取干扰项 (From Repository)
        val distractorOptions = mutableListOf<PracticeOption>()
        // Any exception from the repository or parsing discards the already built correct option
        // and returns an empty list.
        try {
            // 请求比需要的稍多的数量，以防一些获取不到有效定义
            // 同时排除当前正确的单词 ID
            val randomWords = vocabularyRepository.getRandomVocabularies(
                count = numberOfDistractors + 5,
                excludeWordId = wordDto.wordId
            )

            // 3. 从获取的单词中解析出有效的干扰选项
            for (randomWordEntity in randomWords) {
                // Five extra entries are requested because some of them may have no usable or
                // distinct first definition.
                if (distractorOptions.size >= numberOfDistractors) break // 收集到足够的干扰项就停止

                // Only the first segment is used, without skipping empty ones, so an entry whose
                // text starts with ';' gives no distractor.
                val definitionString = randomWordEntity.chinese?.split(';', '；')?.firstOrNull()?.trim() // 取第一个定义
                // 解析该定义字符串，取第一个释义并处理长度后作为干扰项
                val parsedDefinition = processStringLength(
                    definitionString?.let { parseSingleDefinitionStringInternal(it).firstOrNull()?.meaning })

                // 确保解析出的定义有效，且不等于正确答案，并且尚未加入列表
                if (!parsedDefinition.isNullOrBlank() && parsedDefinition != correctDefinition && distractorOptions.none { it.text == parsedDefinition }) {
                    // !! 关键：为干扰项创建一个唯一的负ID !!
                    // 这个 ID 存储在 PracticeOption.id 中，用于标识该选项
                    val distractorId = - (distractorOptions.size + 1) // 简单负数ID：-1, -2, -3...

                    // The id comes from the list size before adding, so the first distractor gets
                    // -1 and the third gets -3.
                    distractorOptions.add(
                        PracticeOption(
                            id = distractorId, // !! 分配负 ID !!
                            text = parsedDefinition, // 显示给用户的干扰项文字
                            isCorrectAnswer = false,
                            selectionState = SelectionState.NONE
                        )
                    )
                }
            }

            Log.d("GeneratePracticeUC", "Fetched ${randomWords.size} random entities, generated ${distractorOptions.size} unique distractors.")
            // A shortfall is only logged; the smaller option list is still returned.
            if (distractorOptions.size < numberOfDistractors) {
                Log.w("GeneratePracticeUC", "Could only generate ${distractorOptions.size} distractors, requested $numberOfDistractors.")
            }

        } catch (e: Exception) {
            Log.e("GeneratePracticeUC", "Error fetching distractors for wordId ${wordDto.wordId}", e)
            // 获取干扰项失败时返回空列表
            return emptyList()
        }

        // 4. 组合并打乱
        val allOptions = mutableListOf<PracticeOption>()
        allOptions.add(correctOption)
        allOptions.addAll(distractorOptions)

        Log.d("GeneratePracticeUC", "Generated ${allOptions.size} total options for wordId ${wordDto.wordId}")
        // Shuffling keeps the correct option from always being first.
        return allOptions.shuffled()
    }

    /** 处理文字长度：超过显示宽度时截断并追加省略号 */
    private fun processStringLength(input: String?): String? {
        // Width counts 2 for characters above 0xFF and 1 otherwise, and the limit is 30.
        if (input == null) return null
        var currentLength = 0
        val maxDisplayWidth = 30
        for ((i, char) in input.withIndex()) {
            if (char.code > 0xFF) {
                currentLength += 2 // 非 Latin-1 字符（如中文）宽度为2
            } else {
                currentLength += 1 // 其他字符宽度为1
            }
            if (currentLength > maxDisplayWidth) {
                // Example: sixteen Chinese characters reach width 32 at index 15, so the first 15
                // characters plus "..." are returned. A 31-letter ASCII string keeps 30 letters.
                return input.substring(0, i) + "..."
            }
        }
        return input
    }

    // --- 内部辅助函数 ---
    private fun processChineseMeaningInternal(chinese: String?, indexes: String?): String {
        if (chinese.isNullOrBlank()) return ""

        val allMeanings = chinese.split(';', '；')
            .map { it.trim() }.filter { it.isNotEmpty() }
        if (allMeanings.isEmpty()) return ""

        // Pieces that are not numbers are dropped, so "1, x,3" becomes {1, 3}.
        val selectedIndices: Set<Int>? =
            try { indexes?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet() }
            catch (e: Exception) { null }

        // Indexes are zero-based: with meanings [a, b, c] and indexes "1,2", the result is "b;c".
        // Indexes out of range are ignored, and if none match, the result is "".
        return if (!selectedIndices.isNullOrEmpty()) {
            allMeanings.filterIndexed { index, _ -> selectedIndices.contains(index) }
                .joinToString(";")
                .ifEmpty { "" }
        } else {
            // With no indexes, only the first meaning is returned.
            allMeanings.firstOrNull() ?: ""
        }
    }

    private fun parseSingleDefinitionStringInternal(definitionString: String): List<WordDefinition> {
        // The tag must be ASCII letters followed by a dot at the very start. For "adj. quick",
        // partOfSpeech is "adj" and meaning is "quick".
        val match = "^([a-zA-Z]+\\.)\\s*".toRegex().find(definitionString)
        val partOfSpeech = match?.groupValues?.get(1)?.removeSuffix(".") ?: "?"
        val meaning = match?.let { definitionString.substring(it.range.last + 1).trim() }
            ?: definitionString.trim()
        // Text without a tag gets partOfSpeech "?". A lone tag such as "n." leaves an empty
        // meaning and yields an empty list.
        return if (meaning.isNotEmpty()) listOf(
            WordDefinition(
                partOfSpeech,
                meaning
            )
        ) else emptyList()
    }

    data class WordDefinition(val partOfSpeech: String, val meaning: String)
}
