/*
 * Hands Dagger CycleScoreCalculator objects; create() always returns the one factory kept in
 * InstanceHolder, and both get() and newInstance() build a new calculator with no arguments.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility;

import dagger.internal.Factory;

public final class CycleScoreCalculator_Factory implements Factory<CycleScoreCalculator> {
  @Override
  public CycleScoreCalculator get() {
    return newInstance();
  }

  public static CycleScoreCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CycleScoreCalculator newInstance() {
    return new CycleScoreCalculator();
  }

  private static final class InstanceHolder {
    static final CycleScoreCalculator_Factory INSTANCE = new CycleScoreCalculator_Factory();
  }
}
