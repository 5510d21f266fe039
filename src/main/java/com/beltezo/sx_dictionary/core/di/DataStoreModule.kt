/*
 * Supplies one app-wide preferences DataStore, kept in the file named by
 * PREFERENCES_DATA_STORE_NAME.
 */
package com.beltezo.sx_dictionary.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module for providing the DataStore instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * Changing this name points the store at a different file, leaving earlier saved preferences
     * behind.
     */
    private const val PREFERENCES_DATA_STORE_NAME = "user_session_prefs"

    @Provides
    @Singleton
    fun providePreferencesDataStore(
        @ApplicationContext context: Context
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            produceFile = {
                context.preferencesDataStoreFile(PREFERENCES_DATA_STORE_NAME)
            }
        )
    }
}
