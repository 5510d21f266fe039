/*
 * Builds DailyRecordsViewModel for Dagger from two use-case providers. The providers are stored
 * when the factory is built, and each get asks both for an instance, records first and then
 * summary, and hands them to newInstance, which calls the constructor. Whether those use cases are
 * fresh or shared depends on how their providers are bound, not on this class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats;

import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailyRecordsUseCase;
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.GetDailySummaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DailyRecordsViewModel_Factory implements Factory<DailyRecordsViewModel> {
  /**
   * Neither provider is called until get runs, so a use case that fails to build surfaces only
   * then.
   */
  private final Provider<GetDailyRecordsUseCase> getDailyRecordsUseCaseProvider;

  private final Provider<GetDailySummaryUseCase> getDailySummaryUseCaseProvider;

  public DailyRecordsViewModel_Factory(
      Provider<GetDailyRecordsUseCase> getDailyRecordsUseCaseProvider,
      Provider<GetDailySummaryUseCase> getDailySummaryUseCaseProvider) {
    this.getDailyRecordsUseCaseProvider = getDailyRecordsUseCaseProvider;
    this.getDailySummaryUseCaseProvider = getDailySummaryUseCaseProvider;
  }

  @Override
  public DailyRecordsViewModel get() {
    // Both use cases are fetched on every call, so two view models from one factory can hold
    // different use-case objects if the providers are unscoped.
    return newInstance(getDailyRecordsUseCaseProvider.get(), getDailySummaryUseCaseProvider.get());
  }

  /**
   * Makes a new factory each time, unlike the holder-based factories, because this one holds the
   * providers passed in.
   */
  public static DailyRecordsViewModel_Factory create(
      Provider<GetDailyRecordsUseCase> getDailyRecordsUseCaseProvider,
      Provider<GetDailySummaryUseCase> getDailySummaryUseCaseProvider) {
    return new DailyRecordsViewModel_Factory(getDailyRecordsUseCaseProvider, getDailySummaryUseCaseProvider);
  }

  /**
   * Takes ready instances rather than providers and forwards them in the same order, so a view
   * model can be built without any Provider.
   */
  public static DailyRecordsViewModel newInstance(
      GetDailyRecordsUseCase getDailyRecordsUseCase,
      GetDailySummaryUseCase getDailySummaryUseCase) {
    return new DailyRecordsViewModel(getDailyRecordsUseCase, getDailySummaryUseCase);
  }
}
