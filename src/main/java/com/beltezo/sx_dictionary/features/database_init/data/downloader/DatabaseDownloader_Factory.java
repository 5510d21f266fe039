/*
 * Builds DatabaseDownloader instances from an OkHttpClient provider; create wraps the provider,
 * and newInstance constructs a downloader directly from a client.
 */
package com.beltezo.sx_dictionary.features.database_init.data.downloader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DatabaseDownloader_Factory implements Factory<DatabaseDownloader> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DatabaseDownloader_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DatabaseDownloader get() {
    // Each call fetches a client from the provider and builds a fresh downloader, so whether
    // clients are shared depends only on that provider.
    return newInstance(okHttpClientProvider.get());
  }

  public static DatabaseDownloader_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DatabaseDownloader_Factory(okHttpClientProvider);
  }

  public static DatabaseDownloader newInstance(OkHttpClient okHttpClient) {
    return new DatabaseDownloader(okHttpClient);
  }
}
