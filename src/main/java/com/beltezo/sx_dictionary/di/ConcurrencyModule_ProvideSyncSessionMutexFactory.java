/*
 * Dagger factory for the Mutex named SyncSessionMutex. create() returns one shared factory held in
 * a holder class, and get() forwards to ConcurrencyModule, rejecting null.
 */
package com.beltezo.sx_dictionary.di;

import kotlinx.coroutines.sync.Mutex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConcurrencyModule_ProvideSyncSessionMutexFactory implements Factory<Mutex> {
  private static final class InstanceHolder {
    static final ConcurrencyModule_ProvideSyncSessionMutexFactory INSTANCE = new ConcurrencyModule_ProvideSyncSessionMutexFactory();
  }

  @Override
  public Mutex get() {
    // Each call makes the module build a new Mutex, so a lock is shared only if the caller keeps a
    // single instance.
    return provideSyncSessionMutex();
  }

  public static ConcurrencyModule_ProvideSyncSessionMutexFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mutex provideSyncSessionMutex() {
    return Preconditions.checkNotNullFromProvides(ConcurrencyModule.INSTANCE.provideSyncSessionMutex());
  }
}
