/*
 * Builds ProfileSharedViewModel for Dagger from eleven providers: the auth repository, app
 * preferences, the data sync repository and eight profile use cases covering login state, parent
 * account display info, the current sub-user profile, membership info, user stats, logout, profile
 * actions and sub-account selection. The factory only stores the providers, and nothing is
 * resolved until get() runs, which pulls one value from each and hands them to newInstance().
 * create() and the public constructor produce the same kind of object, and newInstance() lets
 * callers with ready dependencies build the view model without any providers.
 */
package com.beltezo.sx_dictionary.features.profile.ui;

import com.beltezo.sx_dictionary.core.prefs.AppPrefs;
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCombinedLoginStateUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetCurrentSubUserProfileUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMembershipInfoUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetParentAccountDisplayInfoUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetProfileActionsUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetUserStatsUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.LogoutUseCase;
import com.beltezo.sx_dictionary.features.profile.domain.usecase.SelectSubAccountUseCase;
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileSharedViewModel_Factory implements Factory<ProfileSharedViewModel> {
  /**
   * Providers are kept instead of resolved values so that each get() call obtains its dependencies
   * at that moment; the class holds no other state.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<DataSyncRepository> dataSyncRepositoryProvider;

  /**
   * From here on, every provider supplies a use case; only the first three supply repositories or
   * preferences directly.
   */
  private final Provider<GetCombinedLoginStateUseCase> getCombinedLoginStateUseCaseProvider;

  private final Provider<GetParentAccountDisplayInfoUseCase> getParentAccountDisplayInfoUseCaseProvider;

  private final Provider<GetCurrentSubUserProfileUseCase> getCurrentSubUserProfileUseCaseProvider;

  private final Provider<GetMembershipInfoUseCase> getMembershipInfoUseCaseProvider;

  private final Provider<GetUserStatsUseCase> getUserStatsUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GetProfileActionsUseCase> getProfileActionsUseCaseProvider;

  private final Provider<SelectSubAccountUseCase> selectSubAccountUseCaseProvider;

  /**
   * The parameter order here, in create(), in get() and in newInstance() is the same and mirrors
   * the ProfileSharedViewModel constructor, so adding a dependency means extending all four in the
   * same position.
   */
  public ProfileSharedViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<GetCombinedLoginStateUseCase> getCombinedLoginStateUseCaseProvider,
      Provider<GetParentAccountDisplayInfoUseCase> getParentAccountDisplayInfoUseCaseProvider,
      Provider<GetCurrentSubUserProfileUseCase> getCurrentSubUserProfileUseCaseProvider,
      Provider<GetMembershipInfoUseCase> getMembershipInfoUseCaseProvider,
      Provider<GetUserStatsUseCase> getUserStatsUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetProfileActionsUseCase> getProfileActionsUseCaseProvider,
      Provider<SelectSubAccountUseCase> selectSubAccountUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.dataSyncRepositoryProvider = dataSyncRepositoryProvider;
    this.getCombinedLoginStateUseCaseProvider = getCombinedLoginStateUseCaseProvider;
    this.getParentAccountDisplayInfoUseCaseProvider = getParentAccountDisplayInfoUseCaseProvider;
    this.getCurrentSubUserProfileUseCaseProvider = getCurrentSubUserProfileUseCaseProvider;
    this.getMembershipInfoUseCaseProvider = getMembershipInfoUseCaseProvider;
    this.getUserStatsUseCaseProvider = getUserStatsUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.getProfileActionsUseCaseProvider = getProfileActionsUseCaseProvider;
    this.selectSubAccountUseCaseProvider = selectSubAccountUseCaseProvider;
  }

  @Override
  public ProfileSharedViewModel get() {
    // All eleven providers are called in declaration order on every get(), so building two view
    // models resolves every dependency twice; whether that yields shared or separate objects
    // depends on each provider's scope. An exception from any provider stops construction before
    // the view model exists, because Java evaluates every argument before the call.
    return newInstance(authRepositoryProvider.get(), appPrefsProvider.get(), dataSyncRepositoryProvider.get(), getCombinedLoginStateUseCaseProvider.get(), getParentAccountDisplayInfoUseCaseProvider.get(), getCurrentSubUserProfileUseCaseProvider.get(), getMembershipInfoUseCaseProvider.get(), getUserStatsUseCaseProvider.get(), logoutUseCaseProvider.get(), getProfileActionsUseCaseProvider.get(), selectSubAccountUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a fresh factory on every call,
   * unlike MaskPhoneNumberUseCase_Factory.create(), which hands back one shared instance.
   */
  public static ProfileSharedViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<GetCombinedLoginStateUseCase> getCombinedLoginStateUseCaseProvider,
      Provider<GetParentAccountDisplayInfoUseCase> getParentAccountDisplayInfoUseCaseProvider,
      Provider<GetCurrentSubUserProfileUseCase> getCurrentSubUserProfileUseCaseProvider,
      Provider<GetMembershipInfoUseCase> getMembershipInfoUseCaseProvider,
      Provider<GetUserStatsUseCase> getUserStatsUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GetProfileActionsUseCase> getProfileActionsUseCaseProvider,
      Provider<SelectSubAccountUseCase> selectSubAccountUseCaseProvider) {
    return new ProfileSharedViewModel_Factory(authRepositoryProvider, appPrefsProvider, dataSyncRepositoryProvider, getCombinedLoginStateUseCaseProvider, getParentAccountDisplayInfoUseCaseProvider, getCurrentSubUserProfileUseCaseProvider, getMembershipInfoUseCaseProvider, getUserStatsUseCaseProvider, logoutUseCaseProvider, getProfileActionsUseCaseProvider, selectSubAccountUseCaseProvider);
  }

  /**
   * Takes already resolved objects, so other wiring or tests can build the view model with no
   * providers. Nothing here checks for null, so a null argument goes straight to the constructor.
   * Every parameter type is distinct, so an order mix-up fails to compile.
   */
  public static ProfileSharedViewModel newInstance(AuthRepository authRepository,
      AppPrefs appPrefs, DataSyncRepository dataSyncRepository,
      GetCombinedLoginStateUseCase getCombinedLoginStateUseCase,
      GetParentAccountDisplayInfoUseCase getParentAccountDisplayInfoUseCase,
      GetCurrentSubUserProfileUseCase getCurrentSubUserProfileUseCase,
      GetMembershipInfoUseCase getMembershipInfoUseCase, GetUserStatsUseCase getUserStatsUseCase,
      LogoutUseCase logoutUseCase, GetProfileActionsUseCase getProfileActionsUseCase,
      SelectSubAccountUseCase selectSubAccountUseCase) {
    return new ProfileSharedViewModel(authRepository, appPrefs, dataSyncRepository, getCombinedLoginStateUseCase, getParentAccountDisplayInfoUseCase, getCurrentSubUserProfileUseCase, getMembershipInfoUseCase, getUserStatsUseCase, logoutUseCase, getProfileActionsUseCase, selectSubAccountUseCase);
  }
}
