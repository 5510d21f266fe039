/*
 * Describes one product tab by id and title, with subjectIdToFilter allowed to be null.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class ProductTab(
    val id: String,
    val title: String,
    val subjectIdToFilter: Int?
)
