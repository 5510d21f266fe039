/*
 * Supplies the lesson API service to Dagger. get() takes a Retrofit instance from the injected
 * provider on every call and passes it to the static provideLessonApiService, which calls the
 * LessonNetworkModule object. The factory keeps no instance of its own, so whether the service is
 * reused depends on how the component scopes this binding.
 */
package com.beltezo.sx_dictionary.features.product.di;

import com.beltezo.sx_dictionary.features.product.data.remote.LessonApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LessonNetworkModule_ProvideLessonApiServiceFactory implements Factory<LessonApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public LessonNetworkModule_ProvideLessonApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LessonApiService get() {
    return provideLessonApiService(retrofitProvider.get());
  }

  public static LessonNetworkModule_ProvideLessonApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LessonNetworkModule_ProvideLessonApiServiceFactory(retrofitProvider);
  }

  public static LessonApiService provideLessonApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no injection site ever
    // receives a null service.
    return Preconditions.checkNotNullFromProvides(LessonNetworkModule.INSTANCE.provideLessonApiService(retrofit));
  }
}
