/*
 * Provides one SyncPersonApiService for the whole app, made with Retrofit.create from the Retrofit
 * instance the singleton component supplies, so its calls use that instance's base URL, client and
 * converters.
 */
package com.beltezo.sx_dictionary.features.sync_person.di

import com.beltezo.sx_dictionary.features.sync_person.data.remote.api.SyncPersonApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object SyncPersonNetworkModule {

    @Provides
    @Singleton
    fun provideSyncPersonApiService(retrofit: Retrofit): SyncPersonApiService {
        return retrofit.create(SyncPersonApiService::class.java)
    }
}
