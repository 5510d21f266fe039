/*
 * Describes one vocabulary record as it arrives in JSON during sync, and lets Moshi turn each JSON
 * object into this immutable value; with no methods of its own, all parsing is done by the adapter
 * Moshi generates.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills these properties; id, createdAt and updatedAt are non-null, so
 * an object that gives null for them or lacks them fails to parse, while every other field accepts
 * null.
 */
@JsonClass(generateAdapter = true)
data class PaginatedVocabularyAllDto(
    @Json(name = "id") val id: Int,
    @Json(name = "english") val english: String?,
    @Json(name = "chinese") val chinese: String?,
    @Json(name = "americanAccent") val americanAccent: String?,
    @Json(name = "britishAccent") val britishAccent: String?,
    @Json(name = "wordMorph") val wordMorph: String?,
    @Json(name = "relatedPhrases") val relatedPhrases: String?,
    @Json(name = "synonym") val synonym: String?,
    @Json(name = "relWordTab") val relWordTab: String?,
    @Json(name = "discriminate") val discriminate: String?,
    @Json(name = "classId") val classId: Int?,
    @Json(name = "illustrate") val illustrate: String?,
    @Json(name = "className") val className: String?,
    @Json(name = "splitWord") val splitWord: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "britishPhoneticSplit") val britishPhoneticSplit: String?,
    @Json(name = "americanPhoneticSplit") val americanPhoneticSplit: String?,
    @Json(name = "phonemicSplit") val phonemicSplit: String?,
    @Json(name = "britishPhonemicSplit") val britishPhonemicSplit: String?,
    @Json(name = "americanPhonemicSplit") val americanPhonemicSplit: String?,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "updatedAt") val updatedAt: Long
)
