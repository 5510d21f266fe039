/*
 * Dagger module that maps each repository interface to its implementation, so every injection of
 * the interface receives one shared implementation instance.
 */
package com.beltezo.sx_dictionary.features.sync.di

import com.beltezo.sx_dictionary.features.sync.data.repository.DataSyncRepositoryImpl
import com.beltezo.sx_dictionary.features.sync.data.repository.UpdateRepositoryImpl
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository
import com.beltezo.sx_dictionary.features.sync.domain.repository.UpdateRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SyncRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindDataSyncRepository(
        impl: DataSyncRepositoryImpl
    ): DataSyncRepository

    /**
     * Binds generates no body; UpdateRepositoryImpl is obtained from the graph through its Inject
     * constructor.
     */
    @Binds
    @Singleton
    abstract fun bindUpdateRepository(
        updateRepositoryImpl: UpdateRepositoryImpl
    ): UpdateRepository
}
