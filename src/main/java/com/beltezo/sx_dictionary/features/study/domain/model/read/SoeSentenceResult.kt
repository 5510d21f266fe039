/*
 * Carries one sentence's pronunciation scores and per-word details, which Moshi maps from
 * PascalCase JSON keys.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

/**
 * Each score defaults to 0.0 and words defaults to null.
 */
data class SoeSentenceResult(
    @Json(name = "SuggestedScore") val suggestedScore: Double = 0.0,
    @Json(name = "PronAccuracy") val pronAccuracy: Double = 0.0,
    @Json(name = "PronFluency") val pronFluency: Double = 0.0,
    @Json(name = "PronCompletion") val pronCompletion: Double = 0.0,
    @Json(name = "Words") val words: List<SoeWordInfo>? = null
)
