/*
 * Supplies UserLocalDataRepositoryImpl to Dagger from two DAO providers. get() resolves UserDao
 * and then SubUserDao and passes both to newInstance(), which calls the constructor with them in
 * the same order.
 */
package com.beltezo.sx_dictionary.features.user.data.repository;

import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserLocalDataRepositoryImpl_Factory implements Factory<UserLocalDataRepositoryImpl> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<SubUserDao> subUserDaoProvider;

  public UserLocalDataRepositoryImpl_Factory(Provider<UserDao> userDaoProvider,
      Provider<SubUserDao> subUserDaoProvider) {
    this.userDaoProvider = userDaoProvider;
    this.subUserDaoProvider = subUserDaoProvider;
  }

  @Override
  public UserLocalDataRepositoryImpl get() {
    // Each call builds a new repository object; whether the DAOs are shared between repositories
    // depends on the scope of their providers.
    return newInstance(userDaoProvider.get(), subUserDaoProvider.get());
  }

  public static UserLocalDataRepositoryImpl_Factory create(Provider<UserDao> userDaoProvider,
      Provider<SubUserDao> subUserDaoProvider) {
    return new UserLocalDataRepositoryImpl_Factory(userDaoProvider, subUserDaoProvider);
  }

  public static UserLocalDataRepositoryImpl newInstance(UserDao userDao, SubUserDao subUserDao) {
    return new UserLocalDataRepositoryImpl(userDao, subUserDao);
  }
}
