package com.beltezo.sx_dictionary.features.sync.data.remote

import com.beltezo.sx_dictionary.features.sync.data.remote.dto.AppVersionDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Interface định nghĩa các phương thức để gọi API liên quan đến cập nhật ứng dụng.
 */
interface UpdateApiService {

    /**
     * Lấy thông tin phiên bản ứng dụng mới nhất cho một nền tảng cụ thể.
     *
     * @param apiKey Mã API dùng cho header "X-API-KEY".
     * @param platform Tên nền tảng, ví dụ: "ANDROID". Mặc định là "ANDROID".
     * @return Một đối tượng [Response] chứa [AppVersionDTO] hoặc thông tin lỗi.
     */
    @GET("api/v1/update/check")
    suspend fun checkUpdate(
        @Header("X-API-KEY") apiKey: String,
        @Query("platform") platform: String = "ANDROID"
    ): Response<AppVersionDTO>
}
