package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.features.auth.data.remote.dto.UserLoginState
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * [GetCombinedLoginStateUseCase] is a Use Case responsible for combining the login status
 * and initialization status from the [AuthRepository] into a single [UserLoginState].
 */
class GetCombinedLoginStateUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Executes the Use Case to get a Flow of the combined user login state.
     * @return A [Flow] that emits [UserLoginState] (LOADING, NOT_LOGGED_IN, or LOGGED_IN)
     *         based on the current authentication status and initialization state.
     */
    operator fun invoke(): Flow<UserLoginState> {
        // combine emits only after both flows have produced a value, then re-evaluates whenever
        // either one changes.
        return authRepository.isLoggedIn.combine(
            flow = authRepository.isInitialized
        ) { isLoggedIn, isInitialized ->
            when {
                // Checked first, so isLoggedIn is ignored until initialization completes and a
                // stale logged-in value cannot show LOGGED_IN early.
                !isInitialized -> UserLoginState.LOADING // If not initialized yet, state is loading
                isLoggedIn -> UserLoginState.LOGGED_IN      // If initialized and user is logged in
                else -> UserLoginState.NOT_LOGGED_IN        // If initialized and user is not logged in
            }
        }
    }
}
