/*
 * Hides the middle of a phone number with four asterisks. It keeps the first three and last four
 * characters.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import javax.inject.Inject

class MaskPhoneNumberUseCase @Inject constructor() {
    operator fun invoke(phone: String?): String? {
        phone ?: return null
        return when {
            // Example: 13812345678 becomes 138****5678.
            phone.length == 11 -> phone.replaceRange(3, 7, "****")
            phone.length > 7 -> phone.replaceRange(3, phone.length - 4, "****")
            else -> phone
        }
    }
}
