package com.beltezo.sx_dictionary.core.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 定义协程调度器
 */
data class AppCoroutineDispatchers(
    val io: CoroutineDispatcher = Dispatchers.IO,//用于执行可能会阻塞主线程但执行时间较长的操作，如网络请求
    val main: CoroutineDispatcher = Dispatchers.Main,// 主线程 (Main Dispatcher): 用于执行与 UI 相关的操作
    val default: CoroutineDispatcher = Dispatchers.Default // 默认调度器：用于执行密集型计算。
)
