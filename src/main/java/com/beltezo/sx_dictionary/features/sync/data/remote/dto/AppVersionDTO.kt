package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data Transfer Object (DTO) đại diện cho thông tin phiên bản ứng dụng từ API.
 *
 * @property versionCode Mã phiên bản của ứng dụng.
 * @property versionName Tên phiên bản hiển thị của ứng dụng.
 * @property apkUrl Đường dẫn tải file APK, có thể là null.
 * @property updateLog Nhật ký cập nhật cho biết các thay đổi trong phiên bản mới.
 * @property forceUpdate Cờ cho biết liệu người dùng có buộc phải cập nhật ứng dụng hay không.
 */
@JsonClass(generateAdapter = true)
data class AppVersionDTO(
    @Json(name = "versionCode")
    val versionCode: Int,
    @Json(name = "versionName")
    val versionName: String,
    @Json(name = "apkUrl")
    val apkUrl: String?,
    @Json(name = "updateLog")
    val updateLog: String,
    @Json(name = "forceUpdate")
    val forceUpdate: Boolean
)
