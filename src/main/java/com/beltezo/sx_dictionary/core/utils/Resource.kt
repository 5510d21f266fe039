/*
 * Tags a value as Success, Error or Loading; Error and Loading may still carry data, and only
 * Error sets message and throwable.
 */
package com.beltezo.sx_dictionary.core.utils

// 避免每次调用都判空，由sealed来控制
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val throwable: Throwable? = null
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null, throwable: Throwable? = null) :
        Resource<T>(data, message, throwable)

    class Loading<T>(data: T? = null) : Resource<T>(data)
}
