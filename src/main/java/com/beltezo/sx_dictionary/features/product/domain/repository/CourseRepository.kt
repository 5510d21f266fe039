/*
 * Declares course data access: a course's syllabus chapters, and whether a sub-account may open a
 * product. Both are suspend calls that return a Resource.
 */
package com.beltezo.sx_dictionary.features.product.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.AccessCheckResponse
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter

import java.io.IOException

interface CourseRepository {
    /**
     * GetCourseSyllabusUseCase rejects course ids of zero or less before calling this.
     */
    suspend fun getSyllabusByCourseId(courseId: Int): Resource<List<DisplaySyllabusChapter>>

    /**
     * 检查子账号对指定产品是否有访问权限。
     *
     * @param subAccountId 子账号ID。
     * @param productId 产品ID。
     * @return [Resource] 包装的 [AccessCheckResponse]。
     */
    @Throws(IOException::class)
    suspend fun checkCourseAccess(
        subAccountId: Long,
        productId: Long
    ): Resource<AccessCheckResponse>

}
