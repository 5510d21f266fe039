/*
 * Provides FilterAndSortWordsUseCase objects, which need no dependencies; the factory singleton
 * sits in a nested holder class, so class loading initializes it thread-safely only when create()
 * is first called.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.utility;

import dagger.internal.Factory;

public final class FilterAndSortWordsUseCase_Factory implements Factory<FilterAndSortWordsUseCase> {
  @Override
  public FilterAndSortWordsUseCase get() {
    return newInstance();
  }

  public static FilterAndSortWordsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterAndSortWordsUseCase newInstance() {
    return new FilterAndSortWordsUseCase();
  }

  private static final class InstanceHolder {
    static final FilterAndSortWordsUseCase_Factory INSTANCE = new FilterAndSortWordsUseCase_Factory();
  }
}
