package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Same fields as PaymentApiResponseDto; check data for null before reading params.
 */
data class PaymentSdkResponseDto(
    val status: String,
    val message: String?,
    val data: SdkParamsData? // Nullable if message indicates other states
)
