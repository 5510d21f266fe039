/*
 * Supplies one singleton AuthApiService generated by the injected Retrofit, so its calls use that
 * Retrofit's client and configuration.
 */
package com.beltezo.sx_dictionary.features.auth.di

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class AuthNetworkMoudle {
    @Provides
    @Singleton
    fun provideAuthApiService(retrofit: Retrofit): AuthApiService{
        return retrofit.create(AuthApiService::class.java)
    }
}
