/*
 * Display data for one lesson inside a syllabus chapter's lesson list.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * progressPct defaults to 0; no range is enforced here.
 */
data class DisplaySyllabusLesson(
    val id: String,
    val title: String,
    val duration: String,
    val isFreePreview: Boolean,
    val progressPct: Int = 0
)
