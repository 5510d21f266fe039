/*
 * Dagger factory for the OkHttpClient. On each get() it fetches the interceptor set from its
 * provider and hands it to NetworkModule.provideOkHttpClient; a null client becomes an exception.
 */
package com.beltezo.sx_dictionary.core.di;

import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The set is fetched again on each call, so a different set from the provider yields a client
    // with those interceptors.
    return provideOkHttpClient(interceptorsProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient provideOkHttpClient(Set<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(interceptors));
  }
}
