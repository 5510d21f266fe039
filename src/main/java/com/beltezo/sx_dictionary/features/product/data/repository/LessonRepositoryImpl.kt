/*
 * Fetches playback data for one lesson and converts it into a LessonPlayInfo wrapped in Resource.
 */
package com.beltezo.sx_dictionary.features.product.data.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.mapper.toLessonPlayInfo
import com.beltezo.sx_dictionary.features.product.data.remote.LessonApiService
import com.beltezo.sx_dictionary.features.product.domain.model.LessonPlayInfo
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseLessonRepository
import javax.inject.Inject

class LessonRepositoryImpl @Inject constructor(
    private val lessonApiService: LessonApiService
) : CourseLessonRepository {

    override suspend fun getLessonPlayInfo(
        lessonId: String,
        chapterId: String,
        subUserId: Int?
    ): Resource<LessonPlayInfo> {
        return try {
            // chapterId goes first and lessonId second, unlike this method's parameter order. A null
            // user is passed on unchanged.
            val response = lessonApiService.getLessonPlayInfo(chapterId, lessonId, subUserId)
            // Success needs both a 2xx status and a non-null body; a 2xx with no body falls into
            // the Error branch with the HTTP reason phrase.
            if (response.isSuccessful && response.body() != null) {
                Resource.Success(response.body()!!.toLessonPlayInfo())
            } else {
                Resource.Error(response.message() ?: "获取播放信息失败")
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by toLessonPlayInfo, is reported as a network
            // error with its message appended.
            Resource.Error("网络错误: ${e.message}")
        }
    }
}
