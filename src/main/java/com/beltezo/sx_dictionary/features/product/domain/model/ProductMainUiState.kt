/*
 * Holds product screen state; a fresh instance is loading, with no error, no tabs, no selected tab
 * and countdownDays of 206.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class ProductMainUiState(
    val countdownDays: Int = 206,
    val isLoading: Boolean = true,
    val error: String? = null,
    val availableTabs: List<ProductTab> = emptyList(),
    val selectedTab: ProductTab? = null
)
