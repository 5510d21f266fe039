/*
 * Picks a default active sub-account when a parent user is signed in but none is selected yet. It
 * reads one snapshot each of the parent ID and the selected sub-user ID. Only in that case does it
 * fetch the parent's locally stored sub-users and pass the first one's ID to the repository's
 * selectActiveSubUser. Every other outcome just logs and changes nothing.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetInitialSubAccountSelectionUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    private val TAG = "InitialSubAccountSelection"

    suspend operator fun invoke() {
        // firstOrNull reads only the current value rather than observing; a flow that completes
        // without emitting yields null, which is treated as no signed-in parent.
        val currentParentUserId = authRepository.userId.firstOrNull()
        val selectedSubUserId = authRepository.subUserId.firstOrNull()

        if (currentParentUserId != null && selectedSubUserId == null) {
            Log.d(TAG, "No sub-account selected for parent $currentParentUserId. Attempting to select default.")
            val localSubUsers = authRepository.getLocalSubUsersForParentFlow(currentParentUserId).firstOrNull()

            if (!localSubUsers.isNullOrEmpty()) {
                // The default is simply the first element in the order the local flow emitted
                // them; no other ranking applies.
                val defaultSubUser = localSubUsers.first()
                val defaultSubUserId = defaultSubUser.subUserId
                Log.d(TAG, "Selecting default sub-account: $defaultSubUserId (${defaultSubUser.subUserNickname})")
                authRepository.selectActiveSubUser(defaultSubUserId)
            } else {
                Log.w(TAG, "No sub-accounts found for parent $currentParentUserId to select as default.")
            }
        } else if (currentParentUserId == null) {
            Log.d(TAG, "No parent user logged in, skipping default sub-account selection.")
        } else {
            Log.d(TAG, "Sub-account ($selectedSubUserId) already selected for parent $currentParentUserId.")
        }
    }
}
