/*
 * Assembles a DatabaseInitializer from eight dependencies held as providers. get() resolves seven
 * of them to concrete objects at call time but forwards the AppDatabase provider itself, so the
 * database is obtained only when DatabaseInitializer asks for it. Every get() call builds a new
 * initializer, and whether the context, mutex, scope and other collaborators are shared across
 * those instances depends on what the supplied providers return. create and the constructor only
 * store providers and resolve nothing.
 */
package com.beltezo.sx_dictionary.features.database_init.domain;

import android.content.Context;

import com.beltezo.sx_dictionary.core.prefs.AppPrefs;
import com.beltezo.sx_dictionary.database.AppDatabase;
import com.beltezo.sx_dictionary.features.database_init.data.downloader.DatabaseDownloader;
import com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService;
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

public final class DatabaseInitializer_Factory implements Factory<DatabaseInitializer> {
  private final Provider<Context> contextProvider;

  /**
   * Whatever Mutex this provider returns is the one the new initializer receives; the factory
   * itself creates none.
   */
  private final Provider<Mutex> syncSessionMutexProvider;

  private final Provider<DatabaseDownloader> downloaderProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Kept as a provider and passed on unresolved; its get() is never called in this class.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<ConfigApiService> configApiServiceProvider;

  private final Provider<DataSyncRepository> dataSyncRepositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public DatabaseInitializer_Factory(Provider<Context> contextProvider,
      Provider<Mutex> syncSessionMutexProvider, Provider<DatabaseDownloader> downloaderProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<AppDatabase> dbProvider,
      Provider<ConfigApiService> configApiServiceProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.syncSessionMutexProvider = syncSessionMutexProvider;
    this.downloaderProvider = downloaderProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.dbProvider = dbProvider;
    this.configApiServiceProvider = configApiServiceProvider;
    this.dataSyncRepositoryProvider = dataSyncRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public DatabaseInitializer get() {
    // The seven resolved providers are asked again on each call, so a provider that returns new
    // objects yields a new mutex, scope or downloader for each initializer.
    return newInstance(contextProvider.get(), syncSessionMutexProvider.get(), downloaderProvider.get(), appPrefsProvider.get(), dbProvider, configApiServiceProvider.get(), dataSyncRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static DatabaseInitializer_Factory create(Provider<Context> contextProvider,
      Provider<Mutex> syncSessionMutexProvider, Provider<DatabaseDownloader> downloaderProvider,
      Provider<AppPrefs> appPrefsProvider, Provider<AppDatabase> dbProvider,
      Provider<ConfigApiService> configApiServiceProvider,
      Provider<DataSyncRepository> dataSyncRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new DatabaseInitializer_Factory(contextProvider, syncSessionMutexProvider, downloaderProvider, appPrefsProvider, dbProvider, configApiServiceProvider, dataSyncRepositoryProvider, applicationScopeProvider);
  }

  /**
   * dbProvider is typed as javax.inject.Provider, and get() passes the dagger.internal.Provider
   * field to it directly, so that field type must stay assignable to it.
   */
  public static DatabaseInitializer newInstance(Context context, Mutex syncSessionMutex,
      DatabaseDownloader downloader, AppPrefs appPrefs,
      javax.inject.Provider<AppDatabase> dbProvider, ConfigApiService configApiService,
      DataSyncRepository dataSyncRepository, CoroutineScope applicationScope) {
    return new DatabaseInitializer(context, syncSessionMutex, downloader, appPrefs, dbProvider, configApiService, dataSyncRepository, applicationScope);
  }
}
