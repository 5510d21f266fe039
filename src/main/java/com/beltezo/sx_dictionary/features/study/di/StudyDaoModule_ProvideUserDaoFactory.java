/*
 * Provides UserDao, a user-feature DAO, from inside the study module's bindings. get() resolves
 * the AppDatabase via dbProvider and forwards it to StudyDaoModule.provideUserDao.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideUserDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    // Runs the database lookup on every request.
    return provideUserDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideUserDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideUserDaoFactory(dbProvider);
  }

  public static UserDao provideUserDao(AppDatabase db) {
    // A null DAO from the module throws here rather than at the caller.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideUserDao(db));
  }
}
