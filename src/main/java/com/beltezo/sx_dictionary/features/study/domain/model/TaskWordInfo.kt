/*
 * Pairs an Int word id with a Long unit id, and equality compares both.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

data class TaskWordInfo(
    val wordId: Int,
    val unitId: Long
)
