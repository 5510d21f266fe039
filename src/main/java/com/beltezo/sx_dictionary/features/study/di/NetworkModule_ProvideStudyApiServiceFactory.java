/*
 * Dagger factory that supplies StudyApiService for injection. Each get() resolves Retrofit from
 * its provider and passes it to NetworkModule's provide method. The module is a Kotlin object
 * reached through INSTANCE, so there is no module instance to hold.
 */
package com.beltezo.sx_dictionary.features.study.di;

import com.beltezo.sx_dictionary.features.study.data.remote.StudyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStudyApiServiceFactory implements Factory<StudyApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStudyApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudyApiService get() {
    // A new proxy is built on every get(); the factory itself caches nothing.
    return provideStudyApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStudyApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStudyApiServiceFactory(retrofitProvider);
  }

  public static StudyApiService provideStudyApiService(Retrofit retrofit) {
    // Throws if the module returns null, so a null service never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStudyApiService(retrofit));
  }
}
