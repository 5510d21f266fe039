/*
 * Supplies UpdateWordProgressUseCase from two dependencies: a LearningPlanRepository and a
 * WordProgressCalculator. get() resolves each from its own provider at call time, then passes both
 * to StudyUseCaseModule's provide method. Because the providers are read on every get(), each
 * request sees whatever instances they return then.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory implements Factory<UpdateWordProgressUseCase> {
  // Source of the repository, read on each get() and never at construction.
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  // Source of the progress calculator, likewise resolved lazily.
  private final Provider<WordProgressCalculator> wordProgressCalculatorProvider;

  public StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<WordProgressCalculator> wordProgressCalculatorProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
    this.wordProgressCalculatorProvider = wordProgressCalculatorProvider;
  }

  @Override
  public UpdateWordProgressUseCase get() {
    // The repository is resolved before the calculator; argument order must match the module
    // method's parameter order.
    return provideUpdateWordProgressUseCase(learningPlanRepositoryProvider.get(), wordProgressCalculatorProvider.get());
  }

  public static StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider,
      Provider<WordProgressCalculator> wordProgressCalculatorProvider) {
    // Static equivalent of the constructor taking both providers.
    return new StudyUseCaseModule_ProvideUpdateWordProgressUseCaseFactory(learningPlanRepositoryProvider, wordProgressCalculatorProvider);
  }

  public static UpdateWordProgressUseCase provideUpdateWordProgressUseCase(
      LearningPlanRepository learningPlanRepository,
      WordProgressCalculator wordProgressCalculator) {
    // Throws if the module returns null, so a missing use case fails here rather than at its first
    // call.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideUpdateWordProgressUseCase(learningPlanRepository, wordProgressCalculator));
  }
}
