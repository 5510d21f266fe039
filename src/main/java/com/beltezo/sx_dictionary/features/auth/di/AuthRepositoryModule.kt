/*
 * Binds AuthRepository to AuthRepositoryImpl as a singleton, so every injection site in the
 * component receives the same repository instance.
 */
package com.beltezo.sx_dictionary.features.auth.di

import com.beltezo.sx_dictionary.features.auth.data.repository.AuthRepositoryImpl
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class AuthRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindAuthRepository(
        authRepositoryImpl: AuthRepositoryImpl
    ): AuthRepository
}
