/*
 * Immutable video record grouping identifier, text, duration, thumbnail and stream URLs.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * Data class, so equality and copy cover all six fields.
 */
data class Video(
    val id: String,
    val title: String,
    val description: String,
    val duration: Long,
    val thumbnailUrl: String,
    val m3u8Url: String
)
