/*
 * Hands Dagger the OkHttpClient used for downloads: get() on the single shared factory calls a
 * static method that obtains the client from NetworkModule.INSTANCE.
 */
package com.beltezo.sx_dictionary.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDownloaderOkHttpClientFactory implements Factory<OkHttpClient> {

    private static final class InstanceHolder {
        /**
         * Built lazily on the first create() call through class initialisation, which the JVM runs
         * once and thread-safely.
         */
        static final NetworkModule_ProvideDownloaderOkHttpClientFactory INSTANCE = new NetworkModule_ProvideDownloaderOkHttpClientFactory();
    }

    public static NetworkModule_ProvideDownloaderOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideDownloaderOkHttpClient() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDownloaderOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        return provideDownloaderOkHttpClient();
    }
}
