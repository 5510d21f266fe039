package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

/**
 * One-shot UI events of the product detail screen.
 */
sealed interface ProductDetailEvent {
    data class ShowToast(val message: String) : ProductDetailEvent
}
