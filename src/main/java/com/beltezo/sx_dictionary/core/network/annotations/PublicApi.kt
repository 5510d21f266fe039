package com.beltezo.sx_dictionary.core.network.annotations

/**
 * Marks an API endpoint as public.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class PublicApi
