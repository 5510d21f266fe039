/*
 * Fetches a course's syllabus after rejecting bad ids here, so the repository only receives ids of
 * 1 or more.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseRepository

import javax.inject.Inject

class GetCourseSyllabusUseCase @Inject constructor(
    private val courseRepository: CourseRepository
) {
    /**
     * 获取课程大纲
     * @param courseId 课程ID，必须是有效的数字。
     */
    suspend operator fun invoke(courseId: Int): Resource<List<DisplaySyllabusChapter>> {
        // An id such as 0 or -5 returns an Error without calling the repository.
        if (courseId <= 0) { // 课程ID校验
            return Resource.Error("无效的课程ID以获取目录")
        }
        return courseRepository.getSyllabusByCourseId(courseId)
    }
}
