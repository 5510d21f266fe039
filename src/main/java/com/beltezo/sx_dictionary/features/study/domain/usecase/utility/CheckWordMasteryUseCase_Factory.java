/*
 * Creates CheckWordMasteryUseCase objects wired to a LearningPlanRepository; the constructor
 * stores the repository Provider, and get() resolves it and passes the result to newInstance(),
 * which runs the use case constructor.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckWordMasteryUseCase_Factory implements Factory<CheckWordMasteryUseCase> {
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public CheckWordMasteryUseCase_Factory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public CheckWordMasteryUseCase get() {
    // The repository is resolved on each get() call, so a new use case receives whatever instance
    // that binding yields at that moment.
    return newInstance(learningPlanRepositoryProvider.get());
  }

  public static CheckWordMasteryUseCase_Factory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new CheckWordMasteryUseCase_Factory(learningPlanRepositoryProvider);
  }

  public static CheckWordMasteryUseCase newInstance(
      LearningPlanRepository learningPlanRepository) {
    return new CheckWordMasteryUseCase(learningPlanRepository);
  }
}
