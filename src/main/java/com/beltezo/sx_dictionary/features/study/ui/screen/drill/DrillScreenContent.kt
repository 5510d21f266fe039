/*
 * Draws the drill screen's word-list drawer as a composable function object. On each run it reads
 * the session's words and completed IDs from the drill state. It keeps a remembered selection
 * callback, which asks the view model to switch words and then closes the drawer.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillUiState
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrillScreenContent(private val currentWordId: Int?, private val scope: CoroutineScope, private val commander: DrillViewModel, private val drawerState: DrawerState, private val commanderState: State<DrillUiState>) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the low two bits of changed equal 2 and the composer allows skipping, nothing is
        // redrawn, and skipToGroupEnd keeps the composer's groups aligned.
        if (changed and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -249137282,
                    changed,
                    -1,
                    "com.beltezo.sx_dictionary.features.study.ui.screen.drill.DrillScreen.<anonymous> (DrillScreen.kt:197)"
                )
            }
            val allWordsInSession = commanderState.value.allWordsInSession
            val completedWordIds = commanderState.value.completedWordIds
            // 仅在捕获的对象变化时重新创建回调
            composer.startReplaceGroup(-1746271574)
            // Uses or rather than || so that every changed check runs and records its value in the
            // composer.
            val invalid = composer.changedInstance(scope) or
                composer.changedInstance(commander) or
                composer.changed(drawerState)
            var onWordSelected = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, as on the first composition, so the
            // callback is also built in that case.
            if (invalid || onWordSelected === Composer.Empty) {
                val callback: (Int) -> Unit = { wordId ->
                    scope.launch {
                        // 选中单词后关闭抽屉
                        commander.onWordSelectedFromDrawer(wordId)
                        // Runs after onWordSelectedFromDrawer in the same coroutine, so the drawer
                        // closes only once the selection has been handed off.
                        drawerState.close()
                    }
                }
                onWordSelected = callback
                composer.updateRememberedValue(onWordSelected)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            WordListDrawer(
                allWords = allWordsInSession,
                completedWordIds = completedWordIds,
                currentWordId = currentWordId,
                onWordSelected = onWordSelected as (Int) -> Unit,
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
