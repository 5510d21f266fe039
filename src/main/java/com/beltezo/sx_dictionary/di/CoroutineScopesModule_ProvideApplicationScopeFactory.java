/*
 * Dagger factory for the ApplicationScope-qualified CoroutineScope. It keeps a provider for the IO
 * dispatcher and, on get(), passes the dispatcher to
 * CoroutineScopesModule.provideApplicationScope.
 */
package com.beltezo.sx_dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopesModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {

    /**
     * Resolved on every get(), never stored, so the dispatcher in use is whatever the provider
     * returns at that moment.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public CoroutineScopesModule_ProvideApplicationScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static CoroutineScopesModule_ProvideApplicationScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new CoroutineScopesModule_ProvideApplicationScopeFactory(ioDispatcherProvider);
    }

    public static CoroutineScope provideApplicationScope(CoroutineDispatcher ioDispatcher) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(CoroutineScopesModule.INSTANCE.provideApplicationScope(ioDispatcher));
    }

    @Override
    public CoroutineScope get() {
        // Each call builds a new scope with a fresh SupervisorJob, so a single app-wide scope
        // depends on the caller caching the result.
        return provideApplicationScope(ioDispatcherProvider.get());
    }
}
