/*
 * Delivers the LessonDao. get() resolves the database through dbProvider on each call and forwards
 * it to the module object's provideLessonDao. Nothing is cached here, so any single-instance
 * behaviour comes from the providers or the module.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideLessonDaoFactory implements Factory<LessonDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideLessonDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LessonDao get() {
    return provideLessonDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideLessonDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideLessonDaoFactory(dbProvider);
  }

  // Static path used when the database is already at hand.
  public static LessonDao provideLessonDao(AppDatabase db) {
    // Throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideLessonDao(db));
  }
}
