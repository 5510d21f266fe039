/*
 * Fetches the playback info for one lesson within a chapter, wrapped in a Response so callers can
 * check the HTTP status.
 */
package com.beltezo.sx_dictionary.features.product.data.remote

import com.beltezo.sx_dictionary.features.product.data.remote.dto.LessonPlayInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LessonApiService {
    /**
     * A null subUserId makes Retrofit leave that query parameter out of the URL.
     */
    @GET("api/chapters/{chapterId}/lessons/{lessonId}/play-info")
    suspend fun getLessonPlayInfo(
        @Path("chapterId") chapterId: String,
        @Path("lessonId") lessonId: String,
        @Query("subUserId") subUserId: Int?
    ): Response<LessonPlayInfoDto>
}
