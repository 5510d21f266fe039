/*
 * Declares the Retrofit endpoint that posts local personal changes and returns the server's
 * changes.
 */
package com.beltezo.sx_dictionary.features.sync_person.data.remote.api

import com.beltezo.sx_dictionary.features.sync_person.data.remote.dto.PersonalSyncRequestDto
import com.beltezo.sx_dictionary.features.sync_person.data.remote.dto.PersonalSyncResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SyncPersonApiService {
    /**
     * Because the result is wrapped in Response, non-2xx statuses come back as a value to inspect
     * rather than as an exception.
     */
    @POST("api/sync/personal/data")
    suspend fun syncPersonalData(@Body request: PersonalSyncRequestDto): Response<PersonalSyncResponseDto>
}
