package com.beltezo.sx_dictionary.core.common

/**
 * 分页结果
 */
 data class PagingResult<T> (
    val data: List<T>, // 数据类型为T,公共类
    val hasNextPage: Boolean, //是否有下一页
)
