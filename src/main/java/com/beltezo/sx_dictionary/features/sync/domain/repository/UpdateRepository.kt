package com.beltezo.sx_dictionary.features.sync.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.AppVersionDTO

/**
 * Failures come back as Resource.Error; only cancellation of the calling coroutine is rethrown.
 */
interface UpdateRepository {

    //获取最新版本信息
    suspend fun getLatestUpdateInfo(): Resource<AppVersionDTO>
}
