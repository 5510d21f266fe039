package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.user.ui.screens.EditUserScreen

/**
 * Nav graph entry for editing the profile; the screen navigates itself through the controller.
 */
internal class EditProfileRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        EditUserScreen(
            navController = navController
        )
    }
}
