/*
 * Supplies ToggleWordFavoriteUseCase by resolving a LearningPlanRepository at each get() and
 * handing it to StudyUseCaseModule.INSTANCE. No use case is cached, so every request runs the
 * module method again, and only the provider decides repository reuse.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository;
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory implements Factory<ToggleWordFavoriteUseCase> {
  // Kept unresolved so that constructing the factory performs no lookup.
  private final Provider<LearningPlanRepository> learningPlanRepositoryProvider;

  public StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    this.learningPlanRepositoryProvider = learningPlanRepositoryProvider;
  }

  @Override
  public ToggleWordFavoriteUseCase get() {
    // Resolves the repository, then routes through the static method so the null check applies.
    return provideToggleWordFavoriteUseCase(learningPlanRepositoryProvider.get());
  }

  public static StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory create(
      Provider<LearningPlanRepository> learningPlanRepositoryProvider) {
    return new StudyUseCaseModule_ProvideToggleWordFavoriteUseCaseFactory(learningPlanRepositoryProvider);
  }

  public static ToggleWordFavoriteUseCase provideToggleWordFavoriteUseCase(
      LearningPlanRepository learningPlanRepository) {
    // A null from the module makes checkNotNullFromProvides throw here.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideToggleWordFavoriteUseCase(learningPlanRepository));
  }
}
