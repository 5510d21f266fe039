/*
 * Assembles GetNextWordUseCase objects from a StudyRepository and a LearningPlanRepository. Dagger
 * passes the two Providers to create() or the constructor; get() then resolves both and forwards
 * them to newInstance(), which can also be called directly with ready instances.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetNextWordUseCase_Factory implements Factory<GetNextWordUseCase> {
  private final Provider<StudyRepository> studyRepositoryProvider;

  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public GetNextWordUseCase_Factory(Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public GetNextWordUseCase get() {
    // Arguments go in the order study repository first, learning plan repository second, matching
    // the GetNextWordUseCase constructor; because the two types differ, swapping them here would
    // not compile.
    return newInstance(studyRepositoryProvider.get(), learningPlanRepositoryProvider.get());
  }

  public static GetNextWordUseCase_Factory create(
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new GetNextWordUseCase_Factory(studyRepositoryProvider, learningPlanRepositoryProvider);
  }

  public static GetNextWordUseCase newInstance(StudyRepository studyRepository,
      LearningPlanRepository learningPlanRepository) {
    return new GetNextWordUseCase(studyRepository, learningPlanRepository);
  }
}
