/*
 * Handles one-shot drill UI events as a flow collector. An open-drawer request launches the drawer
 * animation in the given scope, so emit returns without waiting for it. A session-finished event
 * is only logged.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import android.util.Log

import androidx.compose.material3.DrawerState

import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillUiEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DrillEventCollector(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : FlowCollector<DrillUiEvent> {
    override suspend fun emit(value: DrillUiEvent) {
        when (value) {
            DrillUiEvent.OpenWordListDrawer -> scope.launch { drawerState.open() }
            DrillUiEvent.ShowSessionFinishedDialog -> {
                // 会话结束时目前只记录日志
                Log.d("DrillScreen", "Session finished event received.")
            }
        }
    }
}
