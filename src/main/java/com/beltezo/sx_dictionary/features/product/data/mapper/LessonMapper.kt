/*
 * Copies the four playback fields of a lesson DTO one to one into the domain model the player
 * uses, with no defaults or conversion applied.
 */
package com.beltezo.sx_dictionary.features.product.data.mapper

import com.beltezo.sx_dictionary.features.product.data.remote.dto.LessonPlayInfoDto
import com.beltezo.sx_dictionary.features.product.domain.model.LessonPlayInfo

/**
 * 映射函数：将从网络获取的 [LessonPlayInfoDto] 转换为领域模型 [LessonPlayInfo]。
 * * @return 播放器所需的纯领域模型 [LessonPlayInfo]
 */
fun LessonPlayInfoDto.toLessonPlayInfo(): LessonPlayInfo {
    return LessonPlayInfo(
        videoUrl = this.videoUrl,
        title = this.title,
        durationSeconds = this.durationSeconds,
        playAuth = this.playAuth
    )
}
