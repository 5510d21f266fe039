package com.beltezo.sx_dictionary.di

import com.beltezo.sx_dictionary.core.di.ApplicationScope

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module that provides application-wide CoroutineScopes.
 */
@Module
@InstallIn(SingletonComponent::class) // This module's bindings will live as long as the application.
object CoroutineScopesModule {

    /**
     * Provides a singleton CoroutineScope on the IO dispatcher.
     * This scope uses a SupervisorJob to ensure that the failure of one child coroutine
     * does not cancel the others.
     *
     * @return A SingletonComponent-scoped CoroutineScope.
     */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(ioDispatcher: CoroutineDispatcher): CoroutineScope {
        // Nothing here ever cancels this scope, so its coroutines run until the process dies.
        return CoroutineScope(SupervisorJob() + ioDispatcher)
    }

    /**
     * The unqualified scope, for classes that take a plain CoroutineScope.
     */
    @Provides
    @Singleton
    fun provideIoCoroutineScope(ioDispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + ioDispatcher)
    }
}
