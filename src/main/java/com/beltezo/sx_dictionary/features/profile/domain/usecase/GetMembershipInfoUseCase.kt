package com.beltezo.sx_dictionary.features.profile.domain.usecase

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipInfo
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * [GetMembershipInfoUseCase] is a Use Case responsible for fetching the membership information
 * of the currently logged-in user.
 *
 * This class acts as an intermediary between the UI layers (e.g., ViewModels) and the
 * repository layer, encapsulating the logic for retrieving membership details from
 * [AuthRepository] and [MembershipRepository].
 *
 * It uses helper repositories [AuthRepository] to get the current user's ID.
 */
class GetMembershipInfoUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    val membershipRepository: MembershipRepository
) {
    val TAG = "GetMembershipInfoUC"
    /**
     * Executes the Use Case to get a Flow of the current user's [MembershipInfo].
     *
     * The `operator fun invoke()` is Kotlin's way of allowing a class instance to be called like a function.
     * For example: `getMembershipInfoUseCase()` will call this `invoke` method.
     *
     * It internally observes the current user's ID from [AuthRepository].
     * When the user ID changes (e.g., on login/logout), it calls [MembershipRepository.getMembershipInfo]
     * to fetch the corresponding [MembershipInfo].
     *
     * If no user is logged in (i.e., `userId` is null), it returns a flow that emits `null`.
     * Any exceptions occurring during the upstream flow (from the [AuthRepository] or
     * [MembershipRepository.getMembershipInfo]) are caught, and `null` is emitted instead.
     */

    operator fun invoke(): Flow<MembershipInfo?> {
        // transformLatest cancels the running membership fetch when the user ID changes, so info
        // for a previous user is not emitted after a switch.
        return authRepository.userId
            .transformLatest<Long?, MembershipInfo?> { userId -> // This lambda is for transformLatest
                if (userId == null) {
                    Log.d(TAG, "No logged-in user, emitting null for MembershipInfo.")
                    // A single null is emitted on logout so collectors clear the previous user's
                    // membership info.
                    emitAll<MembershipInfo?>(flowOf<MembershipInfo?>(null))
                } else {
                    Log.d(TAG, "User ID $userId found, fetching membership status via Repository.")
                    emitAll<MembershipInfo?>(
                        membershipRepository.getMembershipInfo(userId)
                            .catch { e: Throwable -> // Explicit lambda arg type
                                Log.e(TAG, "Exception from membershipRepository.getMembershipInfo for userId $userId", e)
                                // This catch covers only one user's fetch. The user ID stream
                                // keeps running, so a later ID change still starts a new fetch.
                                emit(null) // Emit null on error within this specific sub-flow
                            }
                    )
                }
            }
            .catch { e: Throwable -> // Explicit lambda arg type for the main .catch operator
                Log.e(TAG, "Exception in GetMembershipInfoUseCase's auth flow chain", e)
                // After this null is emitted the whole flow completes, and later user ID changes
                // are no longer observed. Exceptions thrown by the collector are not caught here.
                emit(null) // Emit null as a last resort for the entire chain
            }
    }

}
