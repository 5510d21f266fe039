/*
 * Builds MainViewModel objects for Dagger from eleven stored providers. The constructor and the
 * static create only keep the providers, so nothing is resolved when the factory is wired. Each
 * get() call asks every provider once, in the order of the MainViewModel constructor, and hands
 * the results to newInstance. Whether two view models share a dependency, such as the sync mutex,
 * depends on how that type is bound, not on this class.
 */
package com.beltezo.sx_dictionary.features.main.viewmodel;

import com.beltezo.sx_dictionary.core.prefs.AppPrefs;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase;
import com.beltezo.sx_dictionary.features.sync.data.datasource.SyncTimestampManager;
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository;
import com.beltezo.sx_dictionary.features.sync_person.domain.usecase.ExecuteFullSyncUseCase;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;
import com.beltezo.sx_dictionary.features.user.domain.repository.UserLocalDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implements Dagger's Factory contract, so get() is the entry point the component calls whenever
 * it needs a MainViewModel.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Supplies the kotlinx coroutines Mutex passed as the first constructor argument; one mutex
   * reaches several holders only if its binding returns the same instance each time.
   */
  private final Provider<Mutex> syncSessionMutexProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SyncTimestampManager> syncTimestampManagerProvider;

  private final Provider<DataSyncRepository> dataSyncRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<UserLocalDataRepository> userLocalDataRepositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SubUserDao> subUserDaoProvider;

  private final Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Stores the eleven providers without calling any of them, so a failing dependency surfaces only
   * when get() runs, not when the factory is built.
   */
  public MainViewModel_Factory(Provider<Mutex> syncSessionMutexProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<UserLocalDataRepository> userLocalDataRepositoryProvider,
      Provider<UserDao> userDaoProvider, Provider<SubUserDao> subUserDaoProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.syncSessionMutexProvider = syncSessionMutexProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.syncTimestampManagerProvider = syncTimestampManagerProvider;
    this.dataSyncRepositoryProvider = dataSyncRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.userLocalDataRepositoryProvider = userLocalDataRepositoryProvider;
    this.userDaoProvider = userDaoProvider;
    this.subUserDaoProvider = subUserDaoProvider;
    this.executeFullSyncUseCaseProvider = executeFullSyncUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Returns a new MainViewModel on every call; arguments are evaluated left to right, so if one
   * provider throws, the exception propagates, the providers after it are not asked and no view
   * model is built.
   */
  @Override
  public MainViewModel get() {
    return newInstance(syncSessionMutexProvider.get(), appPrefsProvider.get(), syncTimestampManagerProvider.get(), dataSyncRepositoryProvider.get(), authRepositoryProvider.get(), profileApiServiceProvider.get(), userLocalDataRepositoryProvider.get(), userDaoProvider.get(), subUserDaoProvider.get(), executeFullSyncUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order and
   * returning a factory that holds them.
   */
  public static MainViewModel_Factory create(Provider<Mutex> syncSessionMutexProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<SyncTimestampManager> syncTimestampManagerProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<UserLocalDataRepository> userLocalDataRepositoryProvider,
      Provider<UserDao> userDaoProvider, Provider<SubUserDao> subUserDaoProvider,
      Provider<ExecuteFullSyncUseCase> executeFullSyncUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new MainViewModel_Factory(syncSessionMutexProvider, appPrefsProvider, syncTimestampManagerProvider, dataSyncRepositoryProvider, authRepositoryProvider, profileApiServiceProvider, userLocalDataRepositoryProvider, userDaoProvider, subUserDaoProvider, executeFullSyncUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Lets callers that already hold every dependency build a MainViewModel without providers; the
   * arguments go to the constructor unchanged, so any validation belongs to MainViewModel.
   */
  public static MainViewModel newInstance(Mutex syncSessionMutex, AppPrefs appPrefs,
      SyncTimestampManager syncTimestampManager, DataSyncRepository dataSyncRepository,
      AuthRepository authRepository, ProfileApiService profileApiService,
      UserLocalDataRepository userLocalDataRepository, UserDao userDao, SubUserDao subUserDao,
      ExecuteFullSyncUseCase executeFullSyncUseCase, LogoutUseCase logoutUseCase) {
    return new MainViewModel(syncSessionMutex, appPrefs, syncTimestampManager, dataSyncRepository, authRepository, profileApiService, userLocalDataRepository, userDao, subUserDao, executeFullSyncUseCase, logoutUseCase);
  }
}
