/*
 * Renders the profile screen for its nav destination, handing it the controller, two Hilt
 * ViewModels and a back callback that pops the top entry.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.ProfileScreen
import com.beltezo.sx_dictionary.features.profile.ui.ProfileSharedViewModel
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel

/**
 * Nav graph entry for the profile screen; both ViewModels are scoped to this destination.
 */
internal class ProfileScreenRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        // With no owner argument, hiltViewModel uses the current LocalViewModelStoreOwner, so
        // recomposing the same entry returns the same ViewModel instances.
        ProfileScreen(
            navController = navController,
            viewModel = hiltViewModel<ProfileSharedViewModel>(),
            updateViewModel = hiltViewModel<UpdateViewModel>(),
            onNavigateBack = {
                navController.popBackStack()
            }
        )
    }
}
