/*
 * Supplies the course API service to Dagger. get() takes a Retrofit instance from the injected
 * provider on every call and passes it to the static provideCourseApiService, which calls the
 * CourseNetworkModule object. The factory keeps no instance of its own, so whether the service is
 * reused depends on how the component scopes this binding.
 */
package com.beltezo.sx_dictionary.features.product.di;

import com.beltezo.sx_dictionary.features.product.data.remote.CourseApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CourseNetworkModule_ProvideCourseApiServiceFactory implements Factory<CourseApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseNetworkModule_ProvideCourseApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CourseApiService get() {
    return provideCourseApiService(retrofitProvider.get());
  }

  public static CourseNetworkModule_ProvideCourseApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseNetworkModule_ProvideCourseApiServiceFactory(retrofitProvider);
  }

  public static CourseApiService provideCourseApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no injection site ever
    // receives a null service.
    return Preconditions.checkNotNullFromProvides(CourseNetworkModule.INSTANCE.provideCourseApiService(retrofit));
  }
}
