/*
 * Factory for UnitWordDao. Each get() obtains the AppDatabase from dbProvider and asks
 * StudyDaoModule.INSTANCE for the DAO. The factory stores nothing but the provider, so repeated
 * calls yield whatever the module returns each time.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideUnitWordDaoFactory implements Factory<UnitWordDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideUnitWordDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UnitWordDao get() {
    return provideUnitWordDao(dbProvider.get());
  }

  // Static creation point with the same result as the constructor.
  public static StudyDaoModule_ProvideUnitWordDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideUnitWordDaoFactory(dbProvider);
  }

  public static UnitWordDao provideUnitWordDao(AppDatabase db) {
    // Converts a null module result into an exception.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideUnitWordDao(db));
  }
}
