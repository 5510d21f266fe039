/*
 * Splits a hyphenated string such as "beau-ti-ful" into its pieces, drops empty ones, and returns
 * an empty list for null.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.generator

import javax.inject.Inject

class GenerateSpellPartsUseCase @Inject constructor() {

    operator fun invoke(splitWord: String?): List<String> {
        return splitWord?.split("-".toRegex())
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
    }
}
