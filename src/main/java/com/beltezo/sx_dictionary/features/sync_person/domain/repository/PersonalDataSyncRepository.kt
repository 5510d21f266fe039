package com.beltezo.sx_dictionary.features.sync_person.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource

/**
 * 个人学习数据（学习记录、学习计划、单词状态）与服务器的双向同步。
 */
interface PersonalDataSyncRepository {
    /**
     * 上传本地变更并写入服务器返回的变更；失败时返回 Resource.Error，协程取消时抛出 CancellationException。
     */
    suspend fun performPersonalDataSync(): Resource<Unit>
}
