/*
 * Dagger factory for the unqualified CoroutineScope. It pulls the IO dispatcher from its provider
 * on each get() and passes it to provideIoCoroutineScope, which rejects null.
 */
package com.beltezo.sx_dictionary.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoroutineScopesModule_ProvideIoCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutineScopesModule_ProvideIoCoroutineScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // A separate SupervisorJob per call means cancelling one returned scope leaves the others
    // running.
    return provideIoCoroutineScope(ioDispatcherProvider.get());
  }

  public static CoroutineScopesModule_ProvideIoCoroutineScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutineScopesModule_ProvideIoCoroutineScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope provideIoCoroutineScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopesModule.INSTANCE.provideIoCoroutineScope(ioDispatcher));
  }
}
