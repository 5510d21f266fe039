/*
 * Renders the service allocation screen with one back callback, which goes through navigateUp
 * rather than popping the back stack directly.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.service.ServiceAllocationScreen

internal class ProfileServicesRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        ServiceAllocationScreen(
            onBack = {
                navController.navigateUp()
            }
        )
    }
}
