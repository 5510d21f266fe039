/*
 * Hilt module in the singleton component that supplies the IO coroutine dispatcher and a shared
 * AppCoroutineDispatchers holder.
 */
package com.beltezo.sx_dictionary.di

import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the coroutine dispatchers.
 */
@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    /**
     * Unscoped, but every request still gets the same Dispatchers.IO object.
     */
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @Singleton
    fun provideAppCoroutineDispatchers(): AppCoroutineDispatchers {
        return AppCoroutineDispatchers()
    }
}
