package com.beltezo.sx_dictionary.features.study.domain.usecase.interaction

// Simple result object
data class SpellResult(val isCorrect: Boolean)
