/*
 * Provides a PronunciationDao. get() first obtains the AppDatabase from its provider, then calls
 * the static providePronunciationDao. That method delegates to StudyDaoModule.INSTANCE and guards
 * against a null result.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvidePronunciationDaoFactory implements Factory<PronunciationDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvidePronunciationDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PronunciationDao get() {
    return providePronunciationDao(dbProvider.get());
  }

  // Wraps the provider in a new factory and does no other work.
  public static StudyDaoModule_ProvidePronunciationDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvidePronunciationDaoFactory(dbProvider);
  }

  public static PronunciationDao providePronunciationDao(AppDatabase db) {
    // A null DAO from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.providePronunciationDao(db));
  }
}
