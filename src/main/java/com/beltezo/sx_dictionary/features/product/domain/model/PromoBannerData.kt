/*
 * Carries the title, subtitle, button text and discount tags for a promotional banner.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class PromoBannerData(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val discountTags: List<String>
)
