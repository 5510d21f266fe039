/*
 * Hilt module that provides one PaymentApiService, which PaymentRepositoryImpl receives, built
 * from the shared Retrofit.
 */
package com.beltezo.sx_dictionary.features.product.di

import com.beltezo.sx_dictionary.features.product.data.remote.PaymentApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object PaymentNetworkModule {
    @Provides
    @Singleton
    fun providePaymentApiService(retrofit: Retrofit): PaymentApiService {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(PaymentApiService::class.java)
    }
}
