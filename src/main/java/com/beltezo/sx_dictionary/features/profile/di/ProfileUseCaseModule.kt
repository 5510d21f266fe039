/*
 * Builds the profile use cases by passing their dependencies, mostly AuthRepository, straight into
 * each constructor. None of the providers is scoped, so Dagger calls the matching method again for
 * every injection site and each consumer gets a fresh use case. Repositories, API services and
 * sync helpers requested as parameters must be bound by other modules of the same component, such
 * as this feature's repository bindings. MaskPhoneNumberUseCase is the one dependency produced
 * here and reused by another provider.
 */
package com.beltezo.sx_dictionary.features.profile.di

import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserProfileRepository
import com.beltezo.sx_dictionary.features.profile.domain.repository.UserStatsRepository
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AddSubAccountUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.CheckCanAddSubAccountUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetInitialSubAccountSelectionUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.MaskPhoneNumberUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SubmitActivationCodeUseCase
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository

import dagger.Module
import dagger.Provides

/**
 * Profile UseCase依赖注入模块
 * 
 * 提供Profile功能相关的UseCase实例
 */
@Module
object ProfileUseCaseModule {
    
    /**
     * Arguments are passed by position, so their order must match the use case constructor.
     */
    @Provides
    fun provideGetCombinedLoginStateUseCase(
        authRepository: AuthRepository
    ): GetCombinedLoginStateUseCase {
        return GetCombinedLoginStateUseCase(authRepository)
    }
    
    /**
     * Takes no dependencies; Dagger calls this both for direct injections and to satisfy
     * provideGetParentAccountDisplayInfoUseCase.
     */
    @Provides
    fun provideMaskPhoneNumberUseCase(): MaskPhoneNumberUseCase {
        return MaskPhoneNumberUseCase()
    }
    
    @Provides  
    fun provideGetParentAccountDisplayInfoUseCase(
        authRepository: AuthRepository,
        maskPhoneNumberUseCase: MaskPhoneNumberUseCase
    ): GetParentAccountDisplayInfoUseCase {
        // The masking use case comes from provideMaskPhoneNumberUseCase as its own unscoped
        // instance.
        return GetParentAccountDisplayInfoUseCase(authRepository, maskPhoneNumberUseCase)
    }
    
    @Provides
    fun provideGetCurrentSubUserProfileUseCase(
        authRepository: AuthRepository
    ): GetCurrentSubUserProfileUseCase {
        return GetCurrentSubUserProfileUseCase(authRepository)
    }

    @Provides
    fun provideGetMembershipInfoUseCase(
        authRepository: AuthRepository,
        membershipRepository: MembershipRepository
    ): GetMembershipInfoUseCase {
        // Combines the auth repository with MembershipRepository, which ProfileRepositoryModule
        // binds to MembershipRepositoryImpl.
        return GetMembershipInfoUseCase(authRepository, membershipRepository)
    }

    @Provides
    fun provideGetUserStatsUseCase(
        userStatsRepository: UserStatsRepository
    ): GetUserStatsUseCase {
        // Needs no AuthRepository; UserStatsRepository resolves to UserStatsRepositoryImpl through
        // ProfileRepositoryModule.
        return GetUserStatsUseCase(userStatsRepository)
    }

    @Provides
    fun provideLogoutUseCase(
        authRepository: AuthRepository,
        personalDataSyncRepository: PersonalDataSyncRepository,
        syncTimestampManager: SyncTimestampManager
    ): LogoutUseCase {
        // Besides the auth repository, logout receives the personal data sync repository and the
        // sync timestamp manager from the sync features, so their bindings must be present in the
        // same component.
        return LogoutUseCase(authRepository, personalDataSyncRepository, syncTimestampManager)
    }

    @Provides
    fun provideGetInitialSubAccountSelectionUseCase(
        authRepository: AuthRepository
    ): GetInitialSubAccountSelectionUseCase {
        // Reading the initial selection and changing it are separate use cases, each built here on
        // the AuthRepository binding.
        return GetInitialSubAccountSelectionUseCase(authRepository)
    }
    
    @Provides
    fun provideSelectSubAccountUseCase(
        authRepository: AuthRepository
    ): SelectSubAccountUseCase {
        return SelectSubAccountUseCase(authRepository)
    }

    @Provides
    fun provideCheckCanAddSubAccountUseCase(
        authRepository: AuthRepository
    ): CheckCanAddSubAccountUseCase {
        return CheckCanAddSubAccountUseCase(authRepository)
    }

    @Provides
    fun provideGetProfileActionsUseCase(): GetProfileActionsUseCase {
        return GetProfileActionsUseCase()
    }

    @Provides
    fun provideAddSubAccountUseCase(
        authRepository: AuthRepository,
        authApiService: AuthApiService
    ): AddSubAccountUseCase {
        // Receives AuthApiService directly, alongside the repository.
        return AddSubAccountUseCase(authRepository, authApiService)
    }

    @Provides
    fun provideSubmitActivationCodeUseCase(
        userProfileRepository: UserProfileRepository,
        authRepository: AuthRepository
    ): SubmitActivationCodeUseCase {
        // Takes the user profile repository first and the auth repository second, the reverse of
        // the order in provideGetMembershipInfoUseCase.
        return SubmitActivationCodeUseCase(userProfileRepository, authRepository)
    }
}
