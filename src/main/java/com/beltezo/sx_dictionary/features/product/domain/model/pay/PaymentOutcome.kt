package com.beltezo.sx_dictionary.features.product.domain.model.pay

/**
 * Represents the result of a purchase attempt.
 * It can carry params for an integrated SDK, indicate that an item was
 * already purchased, or that further action is required.
 */
sealed class PaymentOutcome {

    /**
     * sdkParams is typed Any, so consumers must check its type before use.
     */
    data class SdkParamsReady(val sdkParams: Any) : PaymentOutcome() // Content can be string or specific object

    // Represents the case where the user has already purchased this item.
    object AlreadyPaid : PaymentOutcome()

    /**
     * Carries no data about the required action.
     */
    object RequiresFurtherAction : PaymentOutcome() // e.g., some other multi-step flow
}
