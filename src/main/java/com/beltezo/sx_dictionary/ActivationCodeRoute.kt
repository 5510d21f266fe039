/*
 * Adapts the activation screen into a callable nav destination, mapping its two exit callbacks
 * onto the injected NavController.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.profile.ui.activation.ActivationScreen

internal class ActivationCodeRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        // Up goes through navigateUp, while close only pops the top back stack entry.
        ActivationScreen(
            navigateUp = {
                navController.navigateUp()
            },
            onClose = {
                navController.popBackStack()
            }
        )
    }
}
