/*
 * Supplies StatisticsDao. The AppDatabase comes from dbProvider each time get() runs and is passed
 * straight to StudyDaoModule.provideStatisticsDao. The constructor only stores the provider, so
 * building the factory does not touch the database.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideStatisticsDaoFactory implements Factory<StatisticsDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideStatisticsDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StatisticsDao get() {
    // The database is resolved here, at request time, not at construction.
    return provideStatisticsDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideStatisticsDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideStatisticsDaoFactory(dbProvider);
  }

  public static StatisticsDao provideStatisticsDao(AppDatabase db) {
    // Null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideStatisticsDao(db));
  }
}
