package com.beltezo.sx_dictionary.features.sync.domain.repository

/**
 * Interface for the data synchronization repository.
 * This contract defines the public API for synchronizing all application data from the remote server.
 * The DataSyncRepositoryImpl will implement this interface.
 */
interface DataSyncRepository {

    /**
     * Performs a full synchronization of all business data (vocabulary, lessons, examples, pronunciations, etc.).
     *
     * @param force If true, the sync process will run even if it's not due by the normal logic
     * (e.g., based on last sync time), always fetching the latest data.
     * @return A Resource object indicating success or failure of the sync operation.
     */
    suspend fun performFullSync(force: Boolean): com.beltezo.sx_dictionary.core.utils.Resource<Unit>
    /**
     * Clears stored sync timestamps when the user logs out.
     */
    fun clearAllSyncTimestampsOnLogout()
    /**
     * Called after the whole local database is replaced; baselineTimestamp becomes the value of
     * every sync key and the last full sync.
     */
    suspend fun onFullDbReplaced(baselineTimestamp: Long)
}
