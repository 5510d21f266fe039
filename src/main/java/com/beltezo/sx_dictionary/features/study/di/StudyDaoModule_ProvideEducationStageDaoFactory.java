/*
 * Hands out an EducationStageDao. The static provide method does the real work, and get() only
 * resolves the AppDatabase first. Static callers can therefore build the DAO from a database they
 * already hold, with no factory instance needed.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideEducationStageDaoFactory implements Factory<EducationStageDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideEducationStageDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EducationStageDao get() {
    return provideEducationStageDao(dbProvider.get());
  }

  // Same as calling the constructor; kept as the static entry point for wiring.
  public static StudyDaoModule_ProvideEducationStageDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideEducationStageDaoFactory(dbProvider);
  }

  public static EducationStageDao provideEducationStageDao(AppDatabase db) {
    // A null result from the module throws immediately.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideEducationStageDao(db));
  }
}
