/*
 * File-private 1200 ms delay constant, visible only inside this file.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.full_study

private const val COMPLETION_TRANSITION_DELAY_MS = 1200L
