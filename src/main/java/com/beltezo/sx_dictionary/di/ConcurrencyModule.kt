package com.beltezo.sx_dictionary.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex

/**
 * Provides the locks shared across features.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConcurrencyModule {

    /**
     * One Mutex for the whole app: the database initializer and the sync in MainViewModel both take
     * it, so a full-database replace and a data sync never run at the same time.
     */
    @Provides
    @Singleton
    @Named("SyncSessionMutex")
    fun provideSyncSessionMutex(): Mutex {
        return Mutex()
    }
}
