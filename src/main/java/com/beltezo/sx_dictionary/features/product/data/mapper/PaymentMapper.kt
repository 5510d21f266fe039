/*
 * Turns server SDK parameters into a ready-to-launch payment outcome that holds either AliPay or
 * WeChat Pay parameters. The AliPay order string is checked first, so a DTO carrying both yields
 * AliPay. A DTO with neither throws IllegalArgumentException.
 */
package com.beltezo.sx_dictionary.features.product.data.mapper

import com.beltezo.sx_dictionary.features.product.data.remote.dto.SdkParamsDto
import com.beltezo.sx_dictionary.features.product.domain.model.pay.AliPaySdkParams
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentOutcome
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams

/**
 * 映射函数：将从网络获取的 [SdkParamsDto] 转换为模块领域层的 [PaymentOutcome.SdkParamsReady]。
 *
 * 它处理来自支付宝、微信的参数；两者都没有时抛出 [IllegalArgumentException]。
 */
fun SdkParamsDto.toPaymentOutcome(): PaymentOutcome.SdkParamsReady {
    // 核心逻辑：根据 DTO 中哪个字段有值，构建对应的领域模型
    val params = when {
        // A blank or whitespace-only order string counts as absent and falls through to the WeChat
        // check.
        !alipayOrderInfo.isNullOrBlank() -> AliPaySdkParams(alipayOrderInfo)
        // Each WeChat field is copied unchanged; only the nested object's presence is checked, not
        // its fields.
        wechatPayParams != null -> WeChatPaySdkParams(
            appId = wechatPayParams.appId,
            partnerId = wechatPayParams.partnerId,
            prepayId = wechatPayParams.prepayId,
            nonceStr = wechatPayParams.nonceStr,
            timeStamp = wechatPayParams.timeStamp,
            packageValue = wechatPayParams.packageValue,
            sign = wechatPayParams.sign,
            orderId = wechatPayParams.orderId
        )
        else -> throw IllegalArgumentException("SDK Params DTO is invalid: does not contain AliPay or WeChat Pay parameters.")
    }

    return PaymentOutcome.SdkParamsReady(params)
}
