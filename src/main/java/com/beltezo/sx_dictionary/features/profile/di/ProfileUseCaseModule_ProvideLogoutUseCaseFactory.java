package com.beltezo.sx_dictionary.features.profile.di;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileUseCaseModule_ProvideLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider;
  private final Provider<SyncTimestampManager> syncTimestampManagerProvider;

  public ProfileUseCaseModule_ProvideLogoutUseCaseFactory(Provider<AuthRepository> authRepositoryProvider, Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider, Provider<SyncTimestampManager> syncTimestampManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.personalDataSyncRepositoryProvider = personalDataSyncRepositoryProvider;
    this.syncTimestampManagerProvider = syncTimestampManagerProvider;
  }

  @Override
  public LogoutUseCase get() {
    return provideLogoutUseCase(authRepositoryProvider.get(), personalDataSyncRepositoryProvider.get(), syncTimestampManagerProvider.get());
  }

  public static ProfileUseCaseModule_ProvideLogoutUseCaseFactory create(Provider<AuthRepository> authRepositoryProvider, Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider, Provider<SyncTimestampManager> syncTimestampManagerProvider) {
    return new ProfileUseCaseModule_ProvideLogoutUseCaseFactory(authRepositoryProvider, personalDataSyncRepositoryProvider, syncTimestampManagerProvider);
  }

  public static LogoutUseCase provideLogoutUseCase(AuthRepository authRepository, PersonalDataSyncRepository personalDataSyncRepository, SyncTimestampManager syncTimestampManager) {
    return Preconditions.checkNotNullFromProvides(ProfileUseCaseModule.INSTANCE.provideLogoutUseCase(authRepository, personalDataSyncRepository, syncTimestampManager));
  }
}
