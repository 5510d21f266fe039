/*
 * Holds one example sentence: english is required, while chinese and audioUrl may be null.
 */
package com.beltezo.sx_dictionary.features.study.data.remote.dto

data class ExampleDTO(
    val id: Int,
    val english: String,
    val chinese: String?,
    val audioUrl: String?
)
