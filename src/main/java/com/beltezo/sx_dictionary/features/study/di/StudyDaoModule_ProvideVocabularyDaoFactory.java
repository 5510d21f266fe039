/*
 * Hands out the VocabularyDao. get() resolves the AppDatabase from its provider, then defers to
 * the static provideVocabularyDao. That method calls StudyDaoModule.INSTANCE and checks the result
 * for null.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideVocabularyDaoFactory implements Factory<VocabularyDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideVocabularyDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VocabularyDao get() {
    return provideVocabularyDao(dbProvider.get());
  }

  // Static constructor wrapper, kept for wiring code.
  public static StudyDaoModule_ProvideVocabularyDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideVocabularyDaoFactory(dbProvider);
  }

  public static VocabularyDao provideVocabularyDao(AppDatabase db) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideVocabularyDao(db));
  }
}
