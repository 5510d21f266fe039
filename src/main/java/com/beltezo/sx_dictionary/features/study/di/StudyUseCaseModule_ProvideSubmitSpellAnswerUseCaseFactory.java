/*
 * Supplies SubmitSpellAnswerUseCase from StudyUseCaseModule.INSTANCE without dependencies, so one
 * stateless factory object is shared.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.SubmitSpellAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideSubmitSpellAnswerUseCaseFactory implements Factory<SubmitSpellAnswerUseCase> {
  @Override
  public SubmitSpellAnswerUseCase get() {
    return provideSubmitSpellAnswerUseCase();
  }

  public static StudyUseCaseModule_ProvideSubmitSpellAnswerUseCaseFactory create() {
    // Always returns the same holder instance; the factory has no fields, so sharing carries no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static SubmitSpellAnswerUseCase provideSubmitSpellAnswerUseCase() {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideSubmitSpellAnswerUseCase());
  }

  // Initialized by the JVM once, on first access from create().
  private static final class InstanceHolder {
    static final StudyUseCaseModule_ProvideSubmitSpellAnswerUseCaseFactory INSTANCE = new StudyUseCaseModule_ProvideSubmitSpellAnswerUseCaseFactory();
  }
}
