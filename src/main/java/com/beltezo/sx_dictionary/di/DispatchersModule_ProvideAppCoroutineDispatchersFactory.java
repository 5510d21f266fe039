/*
 * Supplies AppCoroutineDispatchers by calling DispatchersModule.provideAppCoroutineDispatchers and
 * rejecting a null result. The factory holds no state, so create() always returns one shared
 * instance.
 */
package com.beltezo.sx_dictionary.di;

import com.beltezo.sx_dictionary.core.common.AppCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProvideAppCoroutineDispatchersFactory implements Factory<AppCoroutineDispatchers> {
  /**
   * The holder class is initialized on the first create() call, so the shared factory is built
   * lazily and only once under JVM class initialization.
   */
  private static final class InstanceHolder {
    static final DispatchersModule_ProvideAppCoroutineDispatchersFactory INSTANCE = new DispatchersModule_ProvideAppCoroutineDispatchersFactory();
  }

  @Override
  public AppCoroutineDispatchers get() {
    return provideAppCoroutineDispatchers();
  }

  public static DispatchersModule_ProvideAppCoroutineDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppCoroutineDispatchers provideAppCoroutineDispatchers() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideAppCoroutineDispatchers());
  }
}
