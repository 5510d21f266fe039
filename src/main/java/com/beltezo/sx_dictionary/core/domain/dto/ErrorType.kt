/*
 * Categories that Resource.Error results carry in their errorType.
 */
package com.beltezo.sx_dictionary.core.domain.dto

enum class ErrorType {
    UNAUTHORIZED,
    HTTP,
    NETWORK,
    UNKNOWN
}
