package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Represents the parameters needed to invoke the Alipay SDK.
 */
data class AliPaySdkParams(
    val orderInfo: String
)
