/*
 * Hosts the delete-account screen. Back pops one entry, and a completed deletion moves to the auth
 * graph.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.DeleteAccountScreen

internal class DeleteAccountRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        DeleteAccountScreen(
            navController = navController,
            onBack = {
                navController.popBackStack()
            },
            onAccountDeleted = {
                // Back to the auth flow, dropping the main app flow from the back stack
                navController.navigate("auth_flow") {
                    // Inclusive also removes the main_app_flow entry itself, so none of its
                    // entries stay below auth_flow.
                    popUpTo("main_app_flow") {
                        inclusive = true
                    }
                    // Keeps a second copy of auth_flow from being stacked on top of an existing
                    // one.
                    launchSingleTop = true
                }
            }
        )
    }
}
