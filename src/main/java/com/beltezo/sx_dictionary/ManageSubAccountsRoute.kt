/*
 * Exposes the sub-account management screen as a destination invoked with a back stack entry. It
 * gets the shared controller so it can navigate on its own.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.ui.subAccount.ManageSubAccountsScreen

internal class ManageSubAccountsRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        ManageSubAccountsScreen(
            navController = navController
        )
    }
}
