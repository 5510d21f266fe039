/*
 * Supplies SubUserDao, which lives in the user feature, through StudyDaoModule. Study code can
 * therefore receive it from the same database. get() fetches the AppDatabase from dbProvider and
 * calls the module's provideSubUserDao.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideSubUserDaoFactory implements Factory<SubUserDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideSubUserDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SubUserDao get() {
    return provideSubUserDao(dbProvider.get());
  }

  // Static counterpart to the constructor.
  public static StudyDaoModule_ProvideSubUserDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideSubUserDaoFactory(dbProvider);
  }

  public static SubUserDao provideSubUserDao(AppDatabase db) {
    // Throws if the module hands back null.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideSubUserDao(db));
  }
}
