/*
 * Maps stored word progress to a status tag, and vocabulary example entities to example DTOs. The
 * tag rule checks the mastered threshold first, then any positive progress, and otherwise falls
 * back to NEW.
 */
package com.beltezo.sx_dictionary.features.study.domain.mapper

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import java.math.BigDecimal

/**
 * 频率标签映射规则：根据学习进度得出单词状态标签。
 */
fun WordLastStatusEntity.toWordStatusTag(): WordStatusTag {
    // 规则1: 已掌握
    val thresholdForMastered = BigDecimal("0.85") // 精确的掌握阈值
    // Kotlin's >= on BigDecimal uses compareTo, which ignores scale, so 0.850 counts as mastered
    // just like 0.85.
    if (lastCompletionStatus >= thresholdForMastered) {
        return WordStatusTag.MASTERED
    }

    // 规则2: 学习中 (学习进度大于0)
    // Kotlin的比较运算符 > 和 < 对于BigDecimal同样适用
    if (lastCompletionStatus > BigDecimal.ZERO) { // 确保只有正进度才算
        // For example, 0.5 lands here, while 0 or a negative value falls through to NEW.
        return WordStatusTag.LEARNING
    }

    // 规则3: 新词 (学习进度为0或更小)
    return WordStatusTag.NEW

}

internal fun VocabularyExampleEntity.toDto(): ExampleDTO {
    return ExampleDTO(
        id = this.exampleId,
        english = this.english,
        chinese = this.chinese,
        audioUrl = this.audioUrl
    )
}
internal fun List<VocabularyExampleEntity>.toDtoList(): List<ExampleDTO> {
    return this.map { it.toDto() }
}
