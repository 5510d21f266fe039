package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.study.domain.model.tencent.TAIAuthResponse
import kotlinx.coroutines.flow.Flow

/**
 * Provides temporary credentials for the TAI service.
 */
interface TaiCredentialsRepository {
    /**
     * Fetches temporary credentials, emitted as a Resource<TAIAuthResponse>.
     */
    fun fetchTemporaryCredentials(): Flow<Resource<TAIAuthResponse>>
}
