/*
 * Contributes AuthInterceptor and UnauthorizedInterceptor to a multibound Set of Interceptor for
 * whichever OkHttp client builder injects that set. Each binding is scoped as a singleton,
 * matching the scope on both classes.
 */
package com.beltezo.sx_dictionary.features.auth.di

import com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.AuthInterceptor
import com.beltezo.sx_dictionary.features.auth.data.remote.interceptor.UnauthorizedInterceptor
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
abstract class InterceptorModule {

    @Binds
    @IntoSet
    @Singleton
    abstract fun bindAuthInterceptor(impl: AuthInterceptor): Interceptor

    @Binds
    @IntoSet
    @Singleton
    abstract fun bindUnauthorizedInterceptor(impl: UnauthorizedInterceptor): Interceptor
}
