/*
 * Supplies GenerateSpellPartsUseCase from StudyUseCaseModule.INSTANCE with no dependencies, so a
 * single shared factory object serves every caller.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GenerateSpellPartsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideGenerateSpellPartsUseCaseFactory implements Factory<GenerateSpellPartsUseCase> {
  @Override
  public GenerateSpellPartsUseCase get() {
    return provideGenerateSpellPartsUseCase();
  }

  public static StudyUseCaseModule_ProvideGenerateSpellPartsUseCaseFactory create() {
    // Every call returns the same factory object, which has no fields and so carries no state
    // between callers.
    return InstanceHolder.INSTANCE;
  }

  public static GenerateSpellPartsUseCase provideGenerateSpellPartsUseCase() {
    // A null result from the module makes checkNotNullFromProvides throw instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideGenerateSpellPartsUseCase());
  }

  // The JVM initializes this holder once, on first access through create(), so the instance is
  // built lazily.
  private static final class InstanceHolder {
    static final StudyUseCaseModule_ProvideGenerateSpellPartsUseCaseFactory INSTANCE = new StudyUseCaseModule_ProvideGenerateSpellPartsUseCaseFactory();
  }
}
