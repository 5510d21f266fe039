package com.beltezo.sx_dictionary.features.product.domain.model.pay

// The wrapping API response for payment initiation
data class PaymentApiResponseDto(
    val status: String,
    val message: String?,
    val data: SdkParamsData?
)
