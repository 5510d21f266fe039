/*
 * Declares the Retrofit calls that fetch changes for each dictionary table from the server, plus
 * one call that returns a baseline timestamp. Each method is a suspend function returning a
 * Retrofit Response, so a non-2xx status comes back as a value to check with isSuccessful instead
 * of as an exception, while network failures still throw. Calls for the larger tables add page and
 * size query parameters.
 */
package com.beltezo.sx_dictionary.features.sync.data.remote

import com.beltezo.sx_dictionary.features.sync.data.remote.dto.ActivityTypeSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.BaselineTimestampResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.EducationStageSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.GradeSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.LessonSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedPronunciationResourceSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedUnitWordMappingSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedVocabularyAllSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.PaginatedVocabularyExampleSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.VersionStageMappingSyncResponse
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.WordVersionSyncResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path, not against
 * its host root.
 */
interface SyncApiService {

    /**
     * Takes no query parameters; the response holds a single globalBaselineTimestamp Long.
     */
    @GET("api/sync/baseline_timestamp")
    suspend fun getBaselineTimestamp(): Response<BaselineTimestampResponse>

    /**
     * The Long is written into the query as its decimal text, for example
     * last_sync_timestamp=1000.
     */
    @GET("api/sync/education_stage/updates")
    suspend fun getEducationStageUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<EducationStageSyncResponse>

    @GET("api/sync/grade/updates")
    suspend fun getGradeUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<GradeSyncResponse>

    @GET("api/sync/lesson/updates")
    suspend fun getLessonUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<LessonSyncResponse>

    @GET("api/sync/version_stage_mapping/updates")
    suspend fun getVersionStageMappingUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<VersionStageMappingSyncResponse>

    /**
     * Paged: page and size go into the query beside the timestamp, for example page=2&size=500, so
     * one call returns only one slice of the changes.
     */
    @GET("api/sync/vocabulary_all/updates")
    suspend fun getVocabularyAllUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<PaginatedVocabularyAllSyncResponse>


    @GET("api/sync/vocabulary_examples/updates")
    suspend fun getVocabularyExampleUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<PaginatedVocabularyExampleSyncResponse>

    /**
     * Not paged, so whatever the server returns for this timestamp arrives in one response.
     */
    @GET("api/sync/word_version/updates")
    suspend fun getWordVersionUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<WordVersionSyncResponse>

    /**
     * Paged the same way as getVocabularyAllUpdates.
     */
    @GET("api/sync/unit_word_mapping/updates")
    suspend fun getUnitWordMappingUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<PaginatedUnitWordMappingSyncResponse>

    @GET("api/sync/pronunciation_resources/updates")
    suspend fun getPronunciationResourceUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<PaginatedPronunciationResourceSyncResponse>
    /**
     * Its response holds updatedRecords, a deletedRecordIds list that defaults to null when the
     * field is absent, and newServerTimestamp.
     */
    @GET("api/sync/activity_type/updates")
    suspend fun getActivityTypeUpdates(
        @Query("last_sync_timestamp") lastSyncTimestamp: Long
    ): Response<ActivityTypeSyncResponse>
}
