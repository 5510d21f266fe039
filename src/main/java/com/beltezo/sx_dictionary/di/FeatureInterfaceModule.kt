package com.beltezo.sx_dictionary.di

import com.beltezo.sx_dictionary.features.profile.domain.spi.StudyStatsProvider
import com.beltezo.sx_dictionary.library.commonSpi.StudyStatsProviderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the interfaces one feature offers another to their implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class FeatureInterfaceModule {

    /**
     * The profile feature reads study statistics through this interface.
     */
    @Binds
    @Singleton
    abstract fun bindStudyStatsProvider(
        impl: StudyStatsProviderImpl
    ): StudyStatsProvider
}
