package com.beltezo.sx_dictionary.core.common

import com.squareup.moshi.Json

/**
 * 响应数据通用类，用于网络请求的响应
 */
data class PageResponse<T>(
    @Json(name = "content") val content: List<T>, // 数据列表 (默认不可变，通常用于API响应)
    @Json(name = "totalElements") val totalElements: Long, // 总数据条数 (使用 Long 以防数量过大)
    @Json(name = "totalPages") val totalPages: Int, // 总页数 (第一页currentPage就是从1开始)
    @Json(name = "currentPage") val currentPage: Int,// 当前页数
    @Json(name = "pageSize") val pageSize: Int,// 当前页的数据大小
){
    // 判断是否还有下一页的辅助属性
    val hasNextPage: Boolean get() = currentPage < totalPages
}
