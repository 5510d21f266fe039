/*
 * Factory for WordVersionDao. Every get() resolves the AppDatabase through its provider and asks
 * the module object for the DAO. No reference is kept beyond the provider.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideWordVersionDaoFactory implements Factory<WordVersionDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideWordVersionDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WordVersionDao get() {
    return provideWordVersionDao(dbProvider.get());
  }

  // Static entry point that wraps the provider in a new factory.
  public static StudyDaoModule_ProvideWordVersionDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideWordVersionDaoFactory(dbProvider);
  }

  public static WordVersionDao provideWordVersionDao(AppDatabase db) {
    // Throws when the module returns null, so a null DAO is never handed out.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideWordVersionDao(db));
  }
}
