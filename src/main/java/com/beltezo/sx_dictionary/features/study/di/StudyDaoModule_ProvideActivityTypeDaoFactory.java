/*
 * Supplies an ActivityTypeDao for injection. get() takes the AppDatabase from its provider and
 * hands it to the StudyDaoModule object's provide method. Every call goes back to the database
 * provider, and the factory keeps no DAO of its own.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideActivityTypeDaoFactory implements Factory<ActivityTypeDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideActivityTypeDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ActivityTypeDao get() {
    return provideActivityTypeDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideActivityTypeDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideActivityTypeDaoFactory(dbProvider);
  }

  public static ActivityTypeDao provideActivityTypeDao(AppDatabase db) {
    // Throws rather than returning null, so a missing DAO fails here and not at first use.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideActivityTypeDao(db));
  }
}
