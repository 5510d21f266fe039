package com.beltezo.sx_dictionary.features.sync.data.repository

import android.util.Log

/**
 * Work done by onFullDbReplaced after the local database has been replaced as a whole:
 * clears all sync timestamps, then sets every sync key and the last successful full sync
 * to [baselineTimestamp].
 *
 * @return The result of the final log call.
 */
internal fun DataSyncRepositoryImpl.resetAllSyncTimestampsToBaseline(baselineTimestamp: Long): Int {
    Log.i("DataSyncRepoImpl", "onFullDbReplaced: Starting to reset all sync timestamps to baseline: $baselineTimestamp")
    // Clearing first means any key not set again below stays absent instead of keeping its value
    // from before the replacement.
    syncTimestampManager.clearAllSyncTimestamps()
    // Every per-table key gets the same baseline; a new sync key must also be added to this list
    // or it stays cleared.
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_ACTIVITY_TYPE, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_EDUCATION_STAGE, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_WORD_VERSION, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_GRADE, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_LESSON, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_UNIT_WORD_MAPPING, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_VERSION_STAGE_MAPPING, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_VOCABULARY_ALL, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_VOCABULARY_EXAMPLES, baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp(DataSyncRepositoryImpl.TABLE_PRONUNCIATION_RESOURCES, baselineTimestamp)
    // Written after all per-table keys, so the full-sync marker is the last value set.
    syncTimestampManager.lastSuccessfulFullSyncTimestamp = baselineTimestamp
    return Log.i("DataSyncRepoImpl", "onFullDbReplaced: All sync timestamps have been successfully reset to the baseline.")
}
