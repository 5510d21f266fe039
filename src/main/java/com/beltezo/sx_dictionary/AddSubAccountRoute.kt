/*
 * Hosts the add sub-account screen as a destination. Invoking the object renders the screen and
 * passes it the controller, so the screen drives its own navigation.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.AddSubAccountScreen

internal class AddSubAccountRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        AddSubAccountScreen(
            navController = navController
        )
    }
}
