/*
 * Declares Retrofit endpoints for one course: its chapter list and a sub-user access check. The
 * chapter call returns a Response, so callers read the status. The access check returns the body
 * directly, so a non-2xx reply is thrown as an HttpException.
 */
package com.beltezo.sx_dictionary.features.product.data.remote

import com.beltezo.sx_dictionary.features.product.data.remote.dto.CourseChapterDto
import com.beltezo.sx_dictionary.features.product.domain.model.AccessCheckResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApiService {
    @GET("api/courses/{courseId}/chapters")
    suspend fun getCourseChapters(
        @Path("courseId") courseId: Int,
        @Query("fetchChildren") fetchChildren: Boolean = true
    ): Response<List<CourseChapterDto>>
    /**
     * courseId is a Long here but an Int in getCourseChapters. Both values are written into the
     * URL path.
     */
    @GET("api/courses/{courseId}/sub-users/{subUserId}/access")
    suspend fun checkCourseAccess(
            @Path("courseId") courseId: Long,
            @Path("subUserId") subUserId: Long
        ): AccessCheckResponse
}
