/*
 * Builds LogoutUseCase instances for Dagger from three providers: an auth repository, a
 * personal-data sync repository and a sync timestamp manager. create() wraps the providers in a
 * factory. get() pulls one value from each provider and passes them to newInstance(), which calls
 * the constructor directly, so both paths build the use case the same way.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase;

import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider;

  private final Provider<SyncTimestampManager> syncTimestampManagerProvider;

  public LogoutUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.personalDataSyncRepositoryProvider = personalDataSyncRepositoryProvider;
    this.syncTimestampManagerProvider = syncTimestampManagerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Each get() asks all three providers again, so whether repositories are shared between use
    // case instances depends on how those providers are scoped, not on this factory.
    return newInstance(authRepositoryProvider.get(), personalDataSyncRepositoryProvider.get(), syncTimestampManagerProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PersonalDataSyncRepository> personalDataSyncRepositoryProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider) {
    return new LogoutUseCase_Factory(authRepositoryProvider, personalDataSyncRepositoryProvider, syncTimestampManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers; the argument order matches
   * the LogoutUseCase constructor.
   */
  public static LogoutUseCase newInstance(AuthRepository authRepository,
      PersonalDataSyncRepository personalDataSyncRepository,
      SyncTimestampManager syncTimestampManager) {
    return new LogoutUseCase(authRepository, personalDataSyncRepository, syncTimestampManager);
  }
}
