/*
 * Describes one quick link by id, title, icon URL and hot flag.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class QuickLinkData(
    val id: String,
    val title: String,
    val iconUrl: String,
    val isHot: Boolean
)
