/*
 * Fetches play information for one lesson by passing the lesson id, chapter id and optional
 * sub-user id to CourseLessonRepository.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.LessonPlayInfo
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseLessonRepository

import javax.inject.Inject

/**
 * 获取课程课时播放信息的用例
 */
class GetLessonPlayInfoUseCase @Inject constructor(
    private val courseLessonRepository: CourseLessonRepository
) {
    /**
     * 获取课时播放信息
     *
     * @param lessonId 课时ID
     * @param chapterId 章节ID
     * @param subUserId 子账号ID (可为空)
     * @return Resource 包含课时播放信息
     */
    suspend operator fun invoke(
        lessonId: String, 
        chapterId: String, 
        subUserId: Int?
    ): Resource<LessonPlayInfo> {
        // Nothing is checked here, so blank ids and a null subUserId go through as given and the
        // repository's Resource is returned unchanged.
        return courseLessonRepository.getLessonPlayInfo(lessonId, chapterId, subUserId)
    }
}
