/*
 * Produces a VersionStageDao for injection. The AppDatabase is taken from dbProvider at get() time
 * and passed to the module object's provideVersionStageDao. No DAO or database reference is
 * retained between calls.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideVersionStageDaoFactory implements Factory<VersionStageDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideVersionStageDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VersionStageDao get() {
    return provideVersionStageDao(dbProvider.get());
  }

  // Creates a fresh factory around the given provider.
  public static StudyDaoModule_ProvideVersionStageDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideVersionStageDaoFactory(dbProvider);
  }

  public static VersionStageDao provideVersionStageDao(AppDatabase db) {
    // Throws when the module returns null, so injection sites never see null.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideVersionStageDao(db));
  }
}
