package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.order.ProfileOrderScreen

/**
 * Nav graph entry for the order screen, which navigates through the passed controller.
 */
internal class ProfileOrdersRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        ProfileOrderScreen(
            navController = navController
        )
    }
}
