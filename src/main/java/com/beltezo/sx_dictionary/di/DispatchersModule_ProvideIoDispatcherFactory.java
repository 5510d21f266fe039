/*
 * Supplies the IO CoroutineDispatcher from DispatchersModule and fails if the module returns null.
 * One stateless factory instance is shared through the lazy holder.
 */
package com.beltezo.sx_dictionary.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private static final class InstanceHolder {
    static final DispatchersModule_ProvideIoDispatcherFactory INSTANCE = new DispatchersModule_ProvideIoDispatcherFactory();
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatchersModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry that works without a factory instance; get() only delegates here.
   */
  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideIoDispatcher());
  }
}
