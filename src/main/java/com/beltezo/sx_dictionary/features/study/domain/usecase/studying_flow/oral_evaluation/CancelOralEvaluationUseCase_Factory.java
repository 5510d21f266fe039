/*
 * Supplies CancelOralEvaluationUseCase objects through Dagger's Factory interface; the factory
 * holds no state, so create() hands out one shared factory while each get() builds a new use case.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation;

import dagger.internal.Factory;

public final class CancelOralEvaluationUseCase_Factory implements Factory<CancelOralEvaluationUseCase> {
  @Override
  public CancelOralEvaluationUseCase get() {
    return newInstance();
  }

  public static CancelOralEvaluationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelOralEvaluationUseCase newInstance() {
    return new CancelOralEvaluationUseCase();
  }

  private static final class InstanceHolder {
    static final CancelOralEvaluationUseCase_Factory INSTANCE = new CancelOralEvaluationUseCase_Factory();
  }
}
