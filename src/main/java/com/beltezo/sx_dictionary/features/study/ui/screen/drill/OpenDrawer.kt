/*
 * Opens the given drawer, suspending while its open animation runs.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import androidx.compose.material3.DrawerState

suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
