/*
 * Builds SyncTimestampManager instances for the dependency graph: each get() pulls a Context from
 * the stored provider and passes it to newInstance, so every call to this factory yields a new
 * manager rather than a shared one.
 */
package com.beltezo.sx_dictionary.features.sync.data.datasource;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncTimestampManager_Factory implements Factory<SyncTimestampManager> {
  private final Provider<Context> contextProvider;

  public SyncTimestampManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncTimestampManager get() {
    return newInstance(contextProvider.get());
  }

  public static SyncTimestampManager_Factory create(Provider<Context> contextProvider) {
    return new SyncTimestampManager_Factory(contextProvider);
  }

  public static SyncTimestampManager newInstance(Context context) {
    return new SyncTimestampManager(context);
  }
}
