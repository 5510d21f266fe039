/*
 * Converts course syllabus DTOs into display models. Each chapter maps its own lessons, and each
 * lesson turns a count of seconds into a Chinese duration label. Null titles, lists and flags get
 * fixed fallbacks, IDs become strings, and every chapter starts collapsed.
 */
package com.beltezo.sx_dictionary.features.product.data.mapper

import com.beltezo.sx_dictionary.features.product.data.remote.dto.CourseChapterDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.CourseLessonDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusLesson

/**
 * 将原始 DTO 对象 [CourseLessonDto] 扩展转换为 UI 展示用的 [DisplaySyllabusLesson]。
 */
fun CourseLessonDto.toDisplaySyllabusLesson(): DisplaySyllabusLesson {
    // 核心业务逻辑：将秒为单位的 durationSeconds 转化为分/钟/秒组合
    val totalSec = durationSeconds ?: 0
    // Example: 125 s gives m = 2 and s = 5, so the label is 2分5秒, and 120 s gives 2分钟. A null,
    // zero or negative count leaves neither part positive and falls to the unknown label.
    val m = totalSec / 60
    val s = totalSec % 60

    // 拼接转换为易读格式
    val durationDesc = when {
        m > 0 && s > 0 -> "${m}分${s}秒"
        m > 0 -> "${m}分钟"
        s > 0 -> "${s}秒"
        else -> "未知时长"
    }

    return DisplaySyllabusLesson(
        id = id.toString(),
        title = lessonTitle ?: "未命名课时",
        duration = durationDesc,
        isFreePreview = isFreePreview ?: false
    )
}

/**
 * 将层级嵌套的 DTO [CourseChapterDto] 转换为综合树形结构模型，
 * 内含对子集 [CourseLessonDto] 的级联转换。
 */
fun CourseChapterDto.toDisplaySyllabusChapter(): DisplaySyllabusChapter {
    return DisplaySyllabusChapter(
        id = id.toString(),
        title = chapterTitle ?: "未命名章节",
        lessons = lessons?.map { it.toDisplaySyllabusLesson() } ?: emptyList(),
        isExpanded = false
    )
}

/**
 * 扩展方法：快捷将全量章节 List 转换为带展示结构的课程大纲。
 */
fun List<CourseChapterDto>.toDisplaySyllabus(): List<DisplaySyllabusChapter> {
    return this.map { it.toDisplaySyllabusChapter() }
}
