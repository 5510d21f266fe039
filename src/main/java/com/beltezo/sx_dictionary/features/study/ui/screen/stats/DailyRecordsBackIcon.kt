/*
 * Shows a back button that pops the top destination off the NavController's back stack. Its icon
 * content comes from ComposableSingletonsDailyRecordsScreenKt.backIcon.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class DailyRecordsBackIcon(
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = { navController.popBackStack() },
            content = ComposableSingletonsDailyRecordsScreenKt.backIcon,
        )
    }
}
