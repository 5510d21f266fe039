package com.beltezo.sx_dictionary.features.sync.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.sync.data.remote.dto.AppVersionDTO

/**
 * The bound implementation never throws; failures come back as Resource.Error.
 */
interface UpdateRepository {

    //获取最新版本信息
    suspend fun getLatestUpdateInfo(): Resource<AppVersionDTO>
}
