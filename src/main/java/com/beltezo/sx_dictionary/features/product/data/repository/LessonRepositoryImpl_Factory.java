/*
 * Creates LessonRepositoryImpl objects for Dagger from a LessonApiService provider; the factory
 * keeps only the provider, and get() resolves it each time a repository is requested.
 */
package com.beltezo.sx_dictionary.features.product.data.repository;

import com.beltezo.sx_dictionary.features.product.data.remote.LessonApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LessonRepositoryImpl_Factory implements Factory<LessonRepositoryImpl> {
  private final Provider<LessonApiService> lessonApiServiceProvider;

  public LessonRepositoryImpl_Factory(Provider<LessonApiService> lessonApiServiceProvider) {
    this.lessonApiServiceProvider = lessonApiServiceProvider;
  }

  @Override
  public LessonRepositoryImpl get() {
    // Each call yields a fresh repository; reuse of one instance, if any, is decided by whatever
    // wraps this factory.
    return newInstance(lessonApiServiceProvider.get());
  }

  public static LessonRepositoryImpl_Factory create(
      Provider<LessonApiService> lessonApiServiceProvider) {
    return new LessonRepositoryImpl_Factory(lessonApiServiceProvider);
  }

  /**
   * Builds the repository from an existing service without going through a provider.
   */
  public static LessonRepositoryImpl newInstance(LessonApiService lessonApiService) {
    return new LessonRepositoryImpl(lessonApiService);
  }
}
