package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared

import com.beltezo.sx_dictionary.features.study.domain.model.LearningMode

/**
 * Unified context for a study session, held by the [StudySessionViewModel].
 */
data class StudySessionContext(
    val subUserId: Int = -1,
    val courseId: Int = -1,
    val unitId: Long? = null,
    val wordIds: List<Int> = emptyList(),
    val mode: LearningMode? = null,
    val sessionName: String = "",
    val startWordId: Int? = null
)
