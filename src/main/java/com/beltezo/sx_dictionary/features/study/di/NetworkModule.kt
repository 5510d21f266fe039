/*
 * Hilt module exposing StudyApiService to the singleton component, built from the Retrofit
 * instance bound elsewhere.
 */
package com.beltezo.sx_dictionary.features.study.di

import com.beltezo.sx_dictionary.features.study.data.remote.StudyApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * 提供学习模块的网络服务，与其他模块共用同一个 Retrofit 实例。
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideStudyApiService(retrofit: Retrofit): StudyApiService {
        // Retrofit turns the annotated interface into a working HTTP client.
        return retrofit.create(StudyApiService::class.java)
    }
}
