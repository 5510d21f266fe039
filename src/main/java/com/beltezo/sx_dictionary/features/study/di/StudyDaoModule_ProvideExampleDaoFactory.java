/*
 * Factory for ExampleDao. Each get() pulls the current AppDatabase from dbProvider and asks
 * StudyDaoModule for the DAO, so the factory holds only the provider and never the database
 * itself.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideExampleDaoFactory implements Factory<ExampleDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideExampleDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ExampleDao get() {
    return provideExampleDao(dbProvider.get());
  }

  // Static alternative to the constructor with the same result.
  public static StudyDaoModule_ProvideExampleDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideExampleDaoFactory(dbProvider);
  }

  public static ExampleDao provideExampleDao(AppDatabase db) {
    // Throws when StudyDaoModule returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideExampleDao(db));
  }
}
