/*
 * Builds the StudentLearningStatsDao, through which per-cycle and per-word learning statistics are
 * read. get() resolves the AppDatabase through its provider and passes it to StudyDaoModule's
 * provide method. The static provide method can also be called directly with a database in hand.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideStudentLearningStatsDaoFactory implements Factory<StudentLearningStatsDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideStudentLearningStatsDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StudentLearningStatsDao get() {
    // No instance is cached; each call repeats the lookup.
    return provideStudentLearningStatsDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideStudentLearningStatsDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideStudentLearningStatsDaoFactory(dbProvider);
  }

  public static StudentLearningStatsDao provideStudentLearningStatsDao(AppDatabase db) {
    // Throws when the module returns null, stopping a null DAO from being injected.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideStudentLearningStatsDao(db));
  }
}
