/*
 * Builds StartOralEvaluationUseCase objects from a Context and a Moshi instance, each fetched from
 * its own Provider at the moment get() runs rather than when the factory is made.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartOralEvaluationUseCase_Factory implements Factory<StartOralEvaluationUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public StartOralEvaluationUseCase_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public StartOralEvaluationUseCase get() {
    // Both providers are queried on every call, so whether the Context and Moshi instances are
    // shared depends on how those bindings are scoped, not on this factory.
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static StartOralEvaluationUseCase_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new StartOralEvaluationUseCase_Factory(contextProvider, moshiProvider);
  }

  public static StartOralEvaluationUseCase newInstance(Context context, Moshi moshi) {
    return new StartOralEvaluationUseCase(context, moshi);
  }
}
