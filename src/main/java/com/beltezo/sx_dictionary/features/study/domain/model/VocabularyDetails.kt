/*
 * Pairs a stored vocabulary entity with separately calculated UK and US URLs.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity

/**
 * Either calculated URL may be null.
 */
data class VocabularyDetails(
    val entity: VocabularyEntity,
    val calculatedSingleUkUrl: String?,
    val calculatedSingleUsUrl: String?
)
