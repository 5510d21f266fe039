/*
 * Renders the change-password screen for a back stack entry and passes the route's NavController
 * straight through, so the screen itself performs any navigation.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.password.ChangePasswordScreen

internal class ChangePasswordRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        ChangePasswordScreen(
            navController = navController
        )
    }
}
