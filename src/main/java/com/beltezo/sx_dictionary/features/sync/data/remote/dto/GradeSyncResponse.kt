package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 对应后端返回的年级同步完整响应结构

@JsonClass(generateAdapter = true)
data class GradeSyncResponse(
    // 核心：新、改增量年级字典记录
    @Json(name = "updatedRecords") val updatedRecords: List<GradeDto>,

    // 核心：已删除的年级 ID 集合
    @Json(name = "deletedRecordIds") val deletedRecordIds: List<Int>? = null,

    // 核心：后端返回的新服务器时间戳
    @Json(name = "newServerTimestamp") val newServerTimestamp: Long
)
