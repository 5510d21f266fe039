@file:JvmName("PaymentRepositoryImplKt")

package com.beltezo.sx_dictionary.features.product.data.repository

import com.beltezo.sx_dictionary.features.product.domain.model.pay.SdkParamsData
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams

const val UNAUTHORIZED_ERROR_MESSAGE = "ERROR_UNAUTHORIZED"

internal fun SdkParamsData.toWeChatPaySdkParams(orderIdForReference: String): WeChatPaySdkParams? {
    // Blank values count as missing. If any of the six is missing the result is null, and these
    // checks smart-cast the six to non-null below.
    return if (appid.isNullOrBlank() ||
        partnerid.isNullOrBlank() ||
        prepayid.isNullOrBlank() ||
        noncestr.isNullOrBlank() ||
        timestamp.isNullOrBlank() ||
        sign.isNullOrBlank()
    ) {
        null // Required fields are missing
    } else {
        // WeChat APP pay expects the fixed package value "Sign=WXPay" when the server sends none.
        WeChatPaySdkParams(
            appId = appid,
            partnerId = partnerid,
            prepayId = prepayid,
            nonceStr = noncestr,
            timeStamp = timestamp,
            packageValue = packageValue ?: "Sign=WXPay",
            sign = sign,
            orderId = orderIdForReference // Pass the main order ID for reference
        )
    }
}
