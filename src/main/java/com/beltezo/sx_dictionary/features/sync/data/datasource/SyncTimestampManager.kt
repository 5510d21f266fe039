package com.beltezo.sx_dictionary.features.sync.data.datasource

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One private preferences file holds table keys, the global keys and the personal-user keys side
 * by side, so a table name must never equal another key or start with the personal prefix.
 */
@Singleton
class SyncTimestampManager @Inject constructor(
    @ApplicationContext context: Context // Hilt sẽ cung cấp context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        Log.d("SyncTimestampManager", "SharedPreferences initialized: ${PREFS_NAME}")
    }

    /**
     * Gets the last synchronization timestamp (epoch milliseconds) for a given table name.
     * If not set, returns the default timestamp (2025/07/14 00:00:00 UTC, or 0L if that could not be parsed).
     * @param tableName The name of the table (e.g., "Vocabulary", "EducationStage").
     * @return The epoch millisecond timestamp of the last sync.
     */
    fun getLastSyncTimestamp(tableName: String): Long {
        // A table that has never been stored gets the shared default, not 0L.
        val timestamp = prefs.getLong(tableName, DEFAULT_LAST_SYNC_TIMESTAMP)
        Log.d("SyncTimestampManager", "Getting last sync timestamp for '$tableName': $timestamp")
        return timestamp
    }

    /**
     * Sets the last synchronization timestamp (epoch milliseconds) for a given table name.
     * @param tableName The name of the table.
     * @param timestamp The epoch millisecond timestamp to set.
     */
    fun setLastSyncTimestamp(tableName: String, timestamp: Long) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs.edit().putLong(tableName, timestamp).apply()
        Log.d("SyncTimestampManager", "Setting last sync timestamp for '$tableName' to: $timestamp")
    }

    /**
     * Gets or sets the global synchronization session timestamp.
     */
    var globalSyncTimestamp: Long
        get() {
            // Unset reads fall back to the same default as the per-table timestamps.
            return prefs.getLong(KEY_GLOBAL_API_SYNC_SESSION, DEFAULT_LAST_SYNC_TIMESTAMP)
        }
        set(timestamp) {
            prefs.edit().putLong(KEY_GLOBAL_API_SYNC_SESSION, timestamp).apply()
            Log.i("SyncTimestampManager", "Global API sync timestamp updated to: $timestamp")
        }

    /**
     * Gets or sets the timestamp (epoch millis) of the last **fully successful** global synchronization.
     * @return The epoch millisecond timestamp of the last successful full sync, or the default timestamp if none is stored.
     */
    var lastSuccessfulFullSyncTimestamp: Long
        get() {
            return prefs.getLong(KEY_LAST_SUCCESSFUL_FULL_SYNC, DEFAULT_LAST_SYNC_TIMESTAMP)
        }
        set(timestamp) {
            prefs.edit().putLong(KEY_LAST_SUCCESSFUL_FULL_SYNC, timestamp).apply()
            Log.i("SyncTimestampManager", "Global successful sync timestamp updated to: $timestamp")
        }

    /**
     * Gets the last personal synchronization timestamp for a specific user.
     * @param userId The ID of the user.
     * @return The epoch millisecond timestamp of the last personal sync for this user, or 0L if none.
     */
    fun getPersonalSyncTimestamp(userId: Long): Long {
        val key = PREFIX_PERSONAL_SYNC_USER + userId
        // Unlike the table and global timestamps, an unset personal timestamp reads as 0L.
        return prefs.getLong(key, 0L)
    }

    /**
     * Sets the last personal synchronization timestamp for a specific user.
     * @param userId The ID of the user.
     * @param timestamp The epoch millisecond timestamp to set.
     */
    fun setPersonalSyncTimestamp(userId: Long, timestamp: Long) {
        val key = PREFIX_PERSONAL_SYNC_USER + userId
        prefs.edit().putLong(key, timestamp).apply()
        Log.i("SyncTimestampManager", "Personal sync timestamp for user $userId updated to: $timestamp")
    }

    fun clearAllSyncTimestamps() {
        // This wipes the whole file, including the global, last-success and personal-user keys,
        // not just the table timestamps.
        prefs.edit().clear().apply()
        Log.i("SyncTimestampManager", "All sync timestamps cleared from SharedPreferences.")
    }

    fun clearTimestampForTable(tableName: String) {
        // The next read for this table returns the default again.
        prefs.edit().remove(tableName).apply()
        Log.i("SyncTimestampManager", "Sync timestamp cleared for table: '$tableName'")
    }


    companion object {
        private const val TAG = "SyncTimestampManager"
        private const val PREFS_NAME = "sync_timestamps_preferences"

        private const val PREFIX_PERSONAL_SYNC_USER = "personal_sync_user_"
        // Tên key để lưu timestamp của phiên đồng bộ toàn cục
        const val KEY_GLOBAL_API_SYNC_SESSION = "global_api_sync_session"
        const val KEY_LAST_SUCCESSFUL_FULL_SYNC = "last_successful_full_sync_time"

        /**
         * Because it is lazy, this is parsed once. A failed parse is also cached, so 0L stays in
         * effect until the process restarts.
         */
        private val CALCULATED_DEFAULT_LAST_SYNC_TIMESTAMP: Long by lazy {
            // Giá trị mặc định cho các bảng chưa được đồng bộ lần nào
            try {
                val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss z")
                // The zone text is parsed but dropped by LocalDateTime, so the UTC offset is
                // applied explicitly. The result is 1752451200000 ms.
                LocalDateTime.parse("2025/07/14 00:00:00 UTC", formatter)
                    .toInstant(ZoneOffset.UTC)
                    .toEpochMilli()
            } catch (e: Exception) {
                // Xử lý lỗi parsing, trả về 0L
                Log.e(TAG, "Error parsing default sync timestamp, defaulting to 0L", e)
                0L
            }
        }
        private val DEFAULT_LAST_SYNC_TIMESTAMP: Long
            get() = CALCULATED_DEFAULT_LAST_SYNC_TIMESTAMP

    }
}
