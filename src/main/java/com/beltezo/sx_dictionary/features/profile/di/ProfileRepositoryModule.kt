package com.beltezo.sx_dictionary.features.profile.di

import com.beltezo.sx_dictionary.features.profile.data.repository.impl.MembershipRepositoryImpl
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.ProfileAllocationRepositoryImpl
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.ProfileOrderRepositoryImpl
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserProfileRepositoryImpl
import com.beltezo.sx_dictionary.features.profile.data.repository.impl.UserStatsRepositoryImpl
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileAllocationRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.ProfileOrderRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserStatsRepository

import dagger.Binds
import dagger.Module

/**
 * Profile仓库依赖注入模块
 * 
 * 提供Profile功能相关的仓库实现绑定
 */
@Module
abstract class ProfileRepositoryModule {
    
    /**
     * 绑定会员仓库实现
     */
    @Binds
    abstract fun bindMembershipRepository(
        membershipRepositoryImpl: MembershipRepositoryImpl
    ): MembershipRepository
    
    /**
     * 绑定订单仓库实现
     */
    @Binds
    abstract fun bindProfileOrderRepository(
        profileOrderRepositoryImpl: ProfileOrderRepositoryImpl
    ): ProfileOrderRepository
    
    /**
     * 绑定资源分配仓库实现
     */
    @Binds
    abstract fun bindProfileAllocationRepository(
        profileAllocationRepositoryImpl: ProfileAllocationRepositoryImpl
    ): ProfileAllocationRepository
    
    /**
     * 绑定用户统计仓库实现
     */
    @Binds
    abstract fun bindUserStatsRepository(
        userStatsRepositoryImpl: UserStatsRepositoryImpl
    ): UserStatsRepository

    /**
     * 绑定用户资料仓库实现
     */
    @Binds
    abstract fun bindUserProfileRepository(
        userProfileRepositoryImpl: UserProfileRepositoryImpl
    ): UserProfileRepository
}
