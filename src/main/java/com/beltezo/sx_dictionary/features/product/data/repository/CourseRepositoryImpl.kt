/*
 * Turns course-related network calls into Resource results, so exceptions from the call or the
 * mapping come back as Resource.Error instead of propagating. The syllabus fetch inspects the
 * Retrofit Response itself, maps a non-null body to display chapters and reports non-2xx codes.
 * The access check receives the decoded body directly and relies on exceptions for HTTP failures.
 * Both methods log failures and return a user-facing message.
 */
package com.beltezo.sx_dictionary.features.product.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.mapper.toDisplaySyllabus
import com.beltezo.sx_dictionary.features.product.data.remote.CourseApiService
import com.beltezo.sx_dictionary.features.product.domain.model.AccessCheckResponse
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseRepository
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class CourseRepositoryImpl @Inject constructor(
    private val courseApiService: CourseApiService
) : CourseRepository {

    /**
     * Only a 2xx with a non-null body reaches toDisplaySyllabus; a missing body, a non-2xx code or
     * a thrown exception each produce their own Error text.
     */
    override suspend fun getSyllabusByCourseId(courseId: Int): Resource<List<DisplaySyllabusChapter>> {
        Log.d("CourseRepo", "Fetching syllabus for courseId: $courseId")
        return try {
            val response = courseApiService.getCourseChapters(courseId, true)
            if (response.isSuccessful) {
                val syllabusDtoList = response.body()
                if (syllabusDtoList != null) {
                    Log.d("CourseRepo", "Syllabus DTOs received: ${syllabusDtoList.size} chapters")
                    val displayChapters = syllabusDtoList.toDisplaySyllabus()
                    Resource.Success(displayChapters)
                } else {
                    Log.w("CourseRepo", "Syllabus DTO list is null for courseId: $courseId")
                    Resource.Error("课程目录数据为空")
                }
            } else {
                Log.e("CourseRepo", "Get syllabus API error. Code: ${response.code()}, Msg: ${response.message()}")
                // For example, a 404 reply yields the message 获取课程目录失败: 404.
                Resource.Error("获取课程目录失败: ${response.code()}")
            }
        } catch (e: IOException) {
            Log.e("CourseRepo", "IOException fetching syllabus for courseId: $courseId", e)
            Resource.Error("网络错误，无法获取课程目录")
        } catch (e: Exception) {
            Log.e("CourseRepo", "Exception fetching syllabus for courseId: $courseId", e)
            Resource.Error("获取课程目录时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * Here the service returns the decoded body rather than a Response, so a non-2xx reply arrives
     * as Retrofit's HttpException and is handled in the first catch.
     */
    override suspend fun checkCourseAccess(subAccountId: Long, productId: Long): Resource<AccessCheckResponse> {
        return try {
            // productId goes first and subAccountId second, the reverse of this method's parameter
            // order.
            val response = courseApiService.checkCourseAccess(productId, subAccountId)
            // 直接返回 API 返回的结果
            Resource.Success(response)
        } catch (e: HttpException) {
            // The error body is read only for the log; the returned message carries just the
            // status code, e.g. 403 gives 课程访问检查失败 (错误码: 403).
            val errorMsg = "HTTP Error ${e.code()}: ${e.message()} - ${e.response()?.errorBody()?.string()}"
            Log.e("CourseRepository", "checkCourseAccess failed with HttpException: $errorMsg", e)
            Resource.Error("课程访问检查失败 (错误码: ${e.code()})")
        } catch (e: IOException) {
            Log.e("CourseRepository", "checkCourseAccess failed with IOException: No network connection?", e)
            Resource.Error("网络连接失败，请检查您的网络")
        } catch (e: Exception) {
            Log.e("CourseRepository", "checkCourseAccess failed with a generic exception", e)
            Resource.Error("发生未知错误")
        }
    }
}
