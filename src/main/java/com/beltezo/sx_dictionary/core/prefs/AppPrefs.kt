package com.beltezo.sx_dictionary.core.prefs

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A repository for managing application-wide persistent status, like database initialization.
 *
 * @param context The application context.
 */
@Singleton
class AppPrefs @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Application context keeps this singleton from holding an Activity; the file is private to
     * the app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Checks if the local database has been initialized.
     * @return true if initialized, false otherwise.
     */
    fun isDatabaseInitialized(): Boolean {
        // Defaults to false, so a fresh install reports the database as uninitialized.
        return prefs.getBoolean(KEY_DB_INITIALIZED, false)
    }

    /**
     * Sets the database initialization status.
     * @param isInitialized true to mark as initialized, false otherwise.
     */
    fun setDatabaseInitialized(isInitialized: Boolean) {
        prefs.edit().putBoolean(KEY_DB_INITIALIZED, isInitialized).apply()
    }

    /**
     * Read once at construction; after that only setFullDatabaseDownloaded updates this flow.
     */
    private val _isFullDatabaseDownloaded = MutableStateFlow(prefs.getBoolean(KEY_FULL_DB_DOWNLOADED, false))

    /**
     * A StateFlow that indicates if the full database has been downloaded and is ready.
     */
    val isFullDatabaseDownloaded: StateFlow<Boolean> = _isFullDatabaseDownloaded.asStateFlow()

    /**
     * Checks if the full database has been downloaded.
     * @return true if downloaded, false otherwise.
     */
    fun isFullDatabaseDownloadedPref(): Boolean {
        // Reads storage directly rather than the flow; the two agree as long as writes go through
        // setFullDatabaseDownloaded.
        return prefs.getBoolean(KEY_FULL_DB_DOWNLOADED, false)
    }

    /**
     * Sets the full database downloaded status.
     * @param isDownloaded true to mark as downloaded, false otherwise.
     */
    fun setFullDatabaseDownloaded(isDownloaded: Boolean) {
        prefs.edit().putBoolean(KEY_FULL_DB_DOWNLOADED, isDownloaded).apply()
        // apply() saves to disk asynchronously, but the in-memory prefs already hold the new
        // value, so the getter and the flow agree at once.
        _isFullDatabaseDownloaded.value = isDownloaded
    }
    
    /**
     * Gets the last known version of the word database downloaded to the device.
     * @return The version number, or 0 if not set.
     */
    fun getDatabaseVersion(): Int {
        // 0 when no version was ever stored.
        return prefs.getInt(KEY_DB_VERSION, 0)
    }

    /**
     * Sets the version of the downloaded word database.
     * @param version The version number to store.
     */
    fun setDatabaseVersion(version: Int) {
        prefs.edit().putInt(KEY_DB_VERSION, version).apply()
    }

    companion object {
        /**
         * Changing these names leaves values already saved on devices unreachable.
         */
        private const val PREFS_NAME = "app_status_prefs"
        private const val KEY_DB_INITIALIZED = "db_initialized"
        private const val KEY_FULL_DB_DOWNLOADED = "full_db_downloaded"
        private const val KEY_DB_VERSION = "db_version"
    }
}
