/*
 * Supplies FilterAndSortWordsUseCase, which needs no dependencies. One shared factory instance
 * therefore serves every request. Each get() still calls StudyUseCaseModule's provide method anew.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory implements Factory<FilterAndSortWordsUseCase> {
  @Override
  public FilterAndSortWordsUseCase get() {
    return provideFilterAndSortWordsUseCase();
  }

  // Always returns the same holder instance instead of allocating a new factory.
  public static StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterAndSortWordsUseCase provideFilterAndSortWordsUseCase() {
    return Preconditions.checkNotNullFromProvides(StudyUseCaseModule.INSTANCE.provideFilterAndSortWordsUseCase());
  }

  // This class is initialised only on first access to INSTANCE, so the shared factory is created
  // lazily and at most once.
  private static final class InstanceHolder {
    static final StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory INSTANCE = new StudyUseCaseModule_ProvideFilterAndSortWordsUseCaseFactory();
  }
}
