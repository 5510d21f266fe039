/*
 * Supplies WordProgressCalculator objects to Dagger; no dependencies are needed, so the factory is
 * a lazily created shared instance from InstanceHolder, and each get() call constructs a separate
 * calculator through newInstance().
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility;

import dagger.internal.Factory;

public final class WordProgressCalculator_Factory implements Factory<WordProgressCalculator> {
  @Override
  public WordProgressCalculator get() {
    return newInstance();
  }

  public static WordProgressCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WordProgressCalculator newInstance() {
    return new WordProgressCalculator();
  }

  private static final class InstanceHolder {
    static final WordProgressCalculator_Factory INSTANCE = new WordProgressCalculator_Factory();
  }
}
