/*
 * Creates CourseRepositoryImpl objects for Dagger from a CourseApiService provider; create wraps
 * the provider, and get() resolves it on each call before building the repository.
 */
package com.beltezo.sx_dictionary.features.product.data.repository;

import com.beltezo.sx_dictionary.features.product.data.remote.CourseApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CourseRepositoryImpl_Factory implements Factory<CourseRepositoryImpl> {
  private final Provider<CourseApiService> courseApiServiceProvider;

  public CourseRepositoryImpl_Factory(Provider<CourseApiService> courseApiServiceProvider) {
    this.courseApiServiceProvider = courseApiServiceProvider;
  }

  @Override
  public CourseRepositoryImpl get() {
    // Constructs a new repository on every call; any caching of a single instance happens outside
    // this factory.
    return newInstance(courseApiServiceProvider.get());
  }

  public static CourseRepositoryImpl_Factory create(
      Provider<CourseApiService> courseApiServiceProvider) {
    return new CourseRepositoryImpl_Factory(courseApiServiceProvider);
  }

  /**
   * Direct path for callers that already hold a service.
   */
  public static CourseRepositoryImpl newInstance(CourseApiService courseApiService) {
    return new CourseRepositoryImpl(courseApiService);
  }
}
