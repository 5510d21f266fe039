/*
 * Decodes one link saying which product a bundle contains and how many.
 */
package com.beltezo.sx_dictionary.features.product.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires the ids and quantity; name and SKU may be null.
 */
@JsonClass(generateAdapter = true)
data class ProductBundleComponentDto(
    @Json(name = "bundleProductId") val bundleProductId: Long,
    @Json(name = "componentProductId") val componentProductId: Long,
    @Json(name = "componentProductName") val componentProductName: String?,
    @Json(name = "componentProductSku") val componentProductSku: String?,
    @Json(name = "quantityInBundle") val quantityInBundle: Int
)
