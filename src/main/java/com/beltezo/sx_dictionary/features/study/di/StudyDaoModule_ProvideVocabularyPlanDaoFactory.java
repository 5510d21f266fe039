/*
 * Supplies a LearningPlanDao through the module method named provideVocabularyPlanDao. The factory
 * and method names therefore differ from the type returned. get() resolves the AppDatabase via
 * dbProvider on each call.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyDaoModule_ProvideVocabularyPlanDaoFactory implements Factory<LearningPlanDao> {
  private final Provider<AppDatabase> dbProvider;

  public StudyDaoModule_ProvideVocabularyPlanDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LearningPlanDao get() {
    // Returns a LearningPlanDao despite the method's name.
    return provideVocabularyPlanDao(dbProvider.get());
  }

  public static StudyDaoModule_ProvideVocabularyPlanDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new StudyDaoModule_ProvideVocabularyPlanDaoFactory(dbProvider);
  }

  public static LearningPlanDao provideVocabularyPlanDao(AppDatabase db) {
    // Throws if StudyDaoModule yields null.
    return Preconditions.checkNotNullFromProvides(StudyDaoModule.INSTANCE.provideVocabularyPlanDao(db));
  }
}
