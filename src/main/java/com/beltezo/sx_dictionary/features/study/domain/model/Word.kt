/*
 * Holds one study word as an immutable value, bundling its spelling, split and UK/US phonetic
 * forms, audio and image links, definitions, examples, progress and sort order.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * The generated equals and copy cover every constructor field, the lists included.
 */
data class Word(
    val id: Int,
    val text: String,
    val splitWord: String,
    val pronunciation: String?,
    val ukPhoneticSplit: String,
    val usPhoneticSplit: String,
    val ukPhoneticParts: List<String>,
    val usPhoneticParts: List<String>,
    val ukAudioUrl: String?,
    val usAudioUrl: String?,
    val singleUkPhoneticUrl: String,
    val singleUSPhoneticUrl: String,
    val definitions: List<WordDefinition>,
    val definitionSummary: String,
    val progress: Int,
    val sortOrder: Int,
    val imageUrl: String?,
    val illustrateUrl: String?,
    val examples: List<WordExample>
)
