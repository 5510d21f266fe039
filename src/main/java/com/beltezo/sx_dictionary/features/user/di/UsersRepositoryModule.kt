/*
 * Makes the domain interface injectable: any request for UserLocalDataRepository is answered with
 * UserLocalDataRepositoryImpl, whose @Inject constructor receives its two DAOs from the graph.
 */
package com.beltezo.sx_dictionary.features.user.di

import com.beltezo.sx_dictionary.features.user.data.repository.UserLocalDataRepositoryImpl
import com.beltezo.sx_dictionary.features.user.domain.repository.UserLocalDataRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class UsersRepositoryModule{

    /**
     * 绑定 UserLocalDataRepository 接口和它的具体实现类。
     *
     * 当任何一个类需要注入 UserLocalDataRepository 时，
     * Hilt 会自动提供 UserLocalDataRepositoryImpl 的实例。
     *
     * Injects UserLocalDataRepository objects
     */
    @Binds
    @Singleton
    abstract fun bindUserLocalDataRepository(
        impl: UserLocalDataRepositoryImpl
    ): UserLocalDataRepository

}
