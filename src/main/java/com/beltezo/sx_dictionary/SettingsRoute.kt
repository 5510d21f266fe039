/*
 * Presents the settings screen as a nav destination and forwards the NavController, so the screen
 * handles its own navigation.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.settings.ui.SettingsScreen

internal class SettingsRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        SettingsScreen(
            navController = navController
        )
    }
}
