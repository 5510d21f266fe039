/*
 * Creates SplashViewModel instances, each wrapping a DatabaseInitializer taken from a provider
 * when the view model is built.
 */
package com.beltezo.sx_dictionary.features.database_init.presentation;

import com.beltezo.sx_dictionary.features.database_init.domain.DatabaseInitializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<DatabaseInitializer> databaseInitializerProvider;

  public SplashViewModel_Factory(Provider<DatabaseInitializer> databaseInitializerProvider) {
    this.databaseInitializerProvider = databaseInitializerProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new view model is built on every call, and the provider is asked for an initializer each
    // time, so an unscoped binding gives each view model its own DatabaseInitializer.
    return newInstance(databaseInitializerProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<DatabaseInitializer> databaseInitializerProvider) {
    return new SplashViewModel_Factory(databaseInitializerProvider);
  }

  public static SplashViewModel newInstance(DatabaseInitializer databaseInitializer) {
    return new SplashViewModel(databaseInitializer);
  }
}
