/*
 * Hilt module that turns the app-wide Retrofit instance into a ConfigApiService for injection.
 */
package com.beltezo.sx_dictionary.features.database_init.di

import com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppNetworkModule {
    /**
     * Singleton scope keeps one generated proxy shared across the app.
     */
    @Provides
    @Singleton
    fun provideConfigApiService(retrofit: Retrofit): ConfigApiService {
        return retrofit.create(ConfigApiService::class.java)
    }
}
