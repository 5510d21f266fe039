/*
 * Supplies the KeyModule marker value: get boxes the true from KeyModule.provide, and create
 * returns one shared instance built lazily by the holder class.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select;

import dagger.internal.Factory;

public final class UnitReviewSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitReviewSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitReviewSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create call, with no explicit locking
   * in this code.
   */
  private static final class InstanceHolder {
    static final UnitReviewSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitReviewSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
