/*
 * Defines file-private progress status codes, 0 to 2, and BigDecimal score thresholds.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import java.math.BigDecimal

// Progress Status Constants
private const val PROGRESS_NEW = 0
private const val PROGRESS_LEARNING = 1
private const val PROGRESS_MASTERED = 2

// Progress Thresholds
private val ZERO_THRESHOLD = BigDecimal.ZERO
/**
 * Built from a string, so the value is exactly 0.8 rather than a binary double approximation.
 */
private val MASTERED_THRESHOLD = BigDecimal("0.8")
