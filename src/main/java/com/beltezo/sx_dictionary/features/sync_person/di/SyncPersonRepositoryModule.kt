/*
 * Binds PersonalDataSyncRepository to PersonalDataSyncRepositoryImpl in the singleton component,
 * so every injection of the interface receives one shared implementation instance, built through
 * the implementation's injectable constructor.
 */
package com.beltezo.sx_dictionary.features.sync_person.di

import com.beltezo.sx_dictionary.features.sync_person.data.repository.PersonalDataSyncRepositoryImpl
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SyncPersonRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindPersonalDataSyncRepository(
        impl: PersonalDataSyncRepositoryImpl
    ): PersonalDataSyncRepository
}
