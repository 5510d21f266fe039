/*
 * Supplies StopOralEvaluationUseCase objects for Dagger; the stateless factory is a single
 * instance created in InstanceHolder on the first create() call, and get() delegates to
 * newInstance() for a new use case each time.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation;

import dagger.internal.Factory;

public final class StopOralEvaluationUseCase_Factory implements Factory<StopOralEvaluationUseCase> {
  @Override
  public StopOralEvaluationUseCase get() {
    return newInstance();
  }

  public static StopOralEvaluationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StopOralEvaluationUseCase newInstance() {
    return new StopOralEvaluationUseCase();
  }

  private static final class InstanceHolder {
    static final StopOralEvaluationUseCase_Factory INSTANCE = new StopOralEvaluationUseCase_Factory();
  }
}
