/*
 * Builds the WordLastStatusDao. get() pulls the AppDatabase from dbProvider at call time and
 * passes it to StudyDaoModule.provideWordLastStatusDao. The constructor only stores the provider,
 * so creating the factory does no database work.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideWordLastStatusDaoFactory implements Factory<WordLastStatusDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideWordLastStatusDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WordLastStatusDao get() {
    return provideWordLastStatusDao(dbProvider.get());
  }

  // Same result as using the constructor directly.
  public static StudyDaoModule_ProvideWordLastStatusDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideWordLastStatusDaoFactory(dbProvider);
  }

  public static WordLastStatusDao provideWordLastStatusDao(AppDatabase db) {
    // Rejects a null DAO from the module with an exception.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideWordLastStatusDao(db));
  }
}
