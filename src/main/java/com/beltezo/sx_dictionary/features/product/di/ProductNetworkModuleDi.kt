/*
 * Hilt module that provides one ProductApiService for the whole app, built from the shared
 * Retrofit.
 */
package com.beltezo.sx_dictionary.features.product.di

import com.beltezo.sx_dictionary.features.product.data.remote.ProductApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ProductNetworkModuleDi {

    @Provides
    @Singleton
    fun provideProductApiService(retrofit: Retrofit): ProductApiService {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(ProductApiService::class.java)
    }
}
