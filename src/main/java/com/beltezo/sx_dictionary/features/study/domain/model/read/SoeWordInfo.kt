/*
 * Holds one word's pronunciation accuracy and its phoneme breakdown, which Moshi maps from
 * PascalCase JSON keys.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.squareup.moshi.Json

data class SoeWordInfo(
    @Json(name = "Word") val word: String? = null,
    @Json(name = "PronAccuracy") val pronAccuracy: Double = 0.0,
    @Json(name = "PhoneInfos") val phoneInfos: List<SoePhonemeInfo>? = null,
    @Json(name = "ReferenceWord") val referenceWord: String? = null
)
