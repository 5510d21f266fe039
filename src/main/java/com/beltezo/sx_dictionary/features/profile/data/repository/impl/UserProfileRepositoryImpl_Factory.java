/*
 * Builds UserProfileRepositoryImpl for Dagger from three providers: ProfileApiService for remote
 * calls, and UserDao and SubUserDao for the user database. get() reads all three providers and
 * forwards their values to newInstance, which calls the constructor in that order. create()
 * bundles the three providers into a new factory.
 */
package com.beltezo.sx_dictionary.features.profile.data.repository.impl;

import com.beltezo.sx_dictionary.features.profile.data.remote.ProfileApiService;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserProfileRepositoryImpl_Factory implements Factory<UserProfileRepositoryImpl> {
  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SubUserDao> subUserDaoProvider;

  public UserProfileRepositoryImpl_Factory(Provider<ProfileApiService> profileApiServiceProvider,
      Provider<UserDao> userDaoProvider, Provider<SubUserDao> subUserDaoProvider) {
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.userDaoProvider = userDaoProvider;
    this.subUserDaoProvider = subUserDaoProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    // The providers are read in constructor order, service then UserDao then SubUserDao, and read
    // again on every call, so each get() yields a new repository.
    return newInstance(profileApiServiceProvider.get(), userDaoProvider.get(), subUserDaoProvider.get());
  }

  public static UserProfileRepositoryImpl_Factory create(
      Provider<ProfileApiService> profileApiServiceProvider, Provider<UserDao> userDaoProvider,
      Provider<SubUserDao> subUserDaoProvider) {
    return new UserProfileRepositoryImpl_Factory(profileApiServiceProvider, userDaoProvider, subUserDaoProvider);
  }

  /**
   * Static, so it builds a repository from an API service and two DAOs already in hand. Its
   * parameter list must stay in step with the constructor and with get().
   */
  public static UserProfileRepositoryImpl newInstance(ProfileApiService profileApiService,
      UserDao userDao, SubUserDao subUserDao) {
    return new UserProfileRepositoryImpl(profileApiService, userDao, subUserDao);
  }
}
