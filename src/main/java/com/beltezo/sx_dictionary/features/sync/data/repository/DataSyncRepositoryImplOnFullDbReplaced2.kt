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
    syncTimestampManager.setLastSyncTimestamp("activity_type_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("education_stage_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("word_version_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("grade_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("lesson_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("unit_word_mapping_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("version_stage_mapping_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("vocabulary_all_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("vocabulary_examples_sync_key", baselineTimestamp)
    syncTimestampManager.setLastSyncTimestamp("pronunciation_resources_sync_key", baselineTimestamp)
    // Written after all per-table keys, so the full-sync marker is the last value set.
    syncTimestampManager.lastSuccessfulFullSyncTimestamp = baselineTimestamp
    return Log.i("DataSyncRepoImpl", "onFullDbReplaced: All sync timestamps have been successfully reset to the baseline.")
}
