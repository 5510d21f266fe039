/*
 * Groups the text for a product introduction: highlights, an audience list, an instructor bio, FAQ
 * string pairs and the listening method.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

data class ProductIntroContent(
    val highlights: String,
    val suitableFor: List<String>,
    val instructorBio: String,
    val faq: List<Pair<String, String>>,
    val listeningMethod: String
)
