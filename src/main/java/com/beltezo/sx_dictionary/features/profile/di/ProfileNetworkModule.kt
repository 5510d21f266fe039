/*
 * Turns four Retrofit service interfaces for the profile feature into injectable instances, each
 * built from the one Retrofit supplied elsewhere in the graph. Every provider is @Singleton, so
 * the component creates each proxy once and hands the same object to all its consumers.
 */
package com.beltezo.sx_dictionary.features.profile.di

import com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileAllocationApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileOrderApiService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Profile网络层依赖注入模块
 * 
 * 提供Profile功能相关的API服务实例
 */
@Module
object ProfileNetworkModule {
    
    /**
     * 提供会员API服务
     */
    @Provides
    @Singleton
    fun provideMembershipApiService(retrofit: Retrofit): MembershipApiService {
        // Retrofit.create builds a proxy from the interface's annotations, so the base URL and
        // converters come from the injected Retrofit.
        return retrofit.create(MembershipApiService::class.java)
    }
    
    /**
     * 提供订单API服务
     */
    @Provides
    @Singleton
    fun provideOrderApiService(retrofit: Retrofit): ProfileOrderApiService {
        // Dagger binds by return type, so consumers ask for ProfileOrderApiService; the method
        // name does not affect the binding.
        return retrofit.create(ProfileOrderApiService::class.java)
    }
    
    /**
     * 提供资源分配API服务
     */
    @Provides
    @Singleton
    fun provideProfileAllocationApiService(retrofit: Retrofit): ProfileAllocationApiService {
        return retrofit.create(ProfileAllocationApiService::class.java)
    }
    
    /**
     * 提供用户资料API服务
     */
    @Provides
    @Singleton
    fun provideProfileApiService(retrofit: Retrofit): ProfileApiService {
        return retrofit.create(ProfileApiService::class.java)
    }
}
