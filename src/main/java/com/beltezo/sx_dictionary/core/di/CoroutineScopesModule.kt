package com.beltezo.sx_dictionary.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module that provides application-wide CoroutineScopes.
 */
@Module
@InstallIn(SingletonComponent::class) // This module's bindings will live as long as the application.
object CoroutineScopesModule {

    /**
     * Provides a singleton CoroutineScope on the default dispatcher.
     * This scope uses a SupervisorJob to ensure that the failure of one child coroutine
     * does not cancel the others.
     *
     * @return A SingletonComponent-scoped CoroutineScope.
     */
    @Provides
    @Singleton
    fun provideApplicationScope(): CoroutineScope {
        // Nothing here ever cancels this scope, so its coroutines run until the process dies.
        // Dispatchers.Default is meant for CPU work, so blocking I/O inside it should switch to
        // Dispatchers.IO.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
