/*
 * Global hub that passes WeChat pay result codes to collectors of payResult.
 */
package com.beltezo.sx_dictionary.core.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 微信支付结果管理器
 * 通过Flow进行微信支付回调
 */
object WeChatPayResultManager {
    private val _payResult = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val payResult: SharedFlow<Int> = _payResult.asSharedFlow()

    fun setPayResult(resultCode: Int) {
        // With no collector the code is lost, since nothing is replayed; if the single buffer slot
        // is full, tryEmit returns false and the code is dropped.
        _payResult.tryEmit(resultCode)
    }
}
