/*
 * Supplies StudySessionViewModel to Dagger through the Factory interface; the view model needs no
 * dependencies, so one shared factory object serves every request and each get builds a new view
 * model.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.shared;

import dagger.internal.Factory;

public final class StudySessionViewModel_Factory implements Factory<StudySessionViewModel> {
  @Override
  public StudySessionViewModel get() {
    return newInstance();
  }

  public static StudySessionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StudySessionViewModel newInstance() {
    return new StudySessionViewModel();
  }

  /**
   * The JVM runs this holder's static initializer once, on the first call to create, so INSTANCE
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final StudySessionViewModel_Factory INSTANCE = new StudySessionViewModel_Factory();
  }
}
