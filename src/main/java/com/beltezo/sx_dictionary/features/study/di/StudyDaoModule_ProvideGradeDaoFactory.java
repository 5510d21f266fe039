/*
 * Produces a GradeDao by passing the AppDatabase from dbProvider to
 * StudyDaoModule.provideGradeDao. The dependency is resolved lazily, at get() time, not when the
 * factory is built.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideGradeDaoFactory implements Factory<GradeDao> {
  // Only state the factory holds; it is set once in the constructor.
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideGradeDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public GradeDao get() {
    return provideGradeDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideGradeDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideGradeDaoFactory(dbProvider);
  }

  public static GradeDao provideGradeDao(AppDatabase db) {
    // Rejects a null DAO with an exception instead of returning it.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideGradeDao(db));
  }
}
