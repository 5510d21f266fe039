package com.beltezo.sx_dictionary.core.domain.dto

/**
 * A generic wrapper for data loading states.
 * It's a sealed class to enforce a limited set of possible states.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val errorType: ErrorType? = null,
) {
    /**
     * Represents a successful data loading state.
     * @param data The data that was successfully loaded.
     */
    class Success<T>(data: T) : Resource<T>(data)

    /**
     * Represents an error state.
     * @param message A description of the error.
     * @param errorType The category of the error.
     */
    class Error<T>(message: String, errorType: ErrorType) : Resource<T>(null, message, errorType)

    /**
     * Represents a loading state.
     * @param data Optional data that might be available while loading (e.g., cached data).
     */
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
