/*
 * Text button whose only effect is setting the shared confirmation-dialog flag to true; the caller
 * owning that state reacts to it.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.adjust_plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun RowScope.AdjustPlanClearButton(showClearConfirmationDialog: MutableState<Boolean>) {
    TextButton(
        onClick = remember { { showClearConfirmationDialog.value = true } }
    ) {
        Text("清空进度")
    }
}
