/*
 * Lets callers run a personal-data sync as a function call; it adds nothing, so the Resource
 * result and any exception come straight from performPersonalDataSync.
 */
package com.beltezo.sx_dictionary.features.sync_person.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.sync_person.domain.repository.PersonalDataSyncRepository
import javax.inject.Inject

/**
 * 执行一次个人数据同步。
 */
class ExecuteFullSyncUseCase @Inject constructor(
    private val personalDataSyncRepository: PersonalDataSyncRepository
) {
    suspend operator fun invoke(): Resource<Unit> {
        return personalDataSyncRepository.performPersonalDataSync()
    }
}
