/*
 * Forwards each activity-completion event from the word-learning view model to the drill view
 * model and logs it; the call suspends while collection runs, so it needs its own coroutine.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.drill

import android.util.Log

import com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill.DrillViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel

suspend fun collectActivityCompletions(executor: WordLearningViewModel, commander: DrillViewModel) {
    executor.activityCompletedEvent.collect { completionInfo ->
        Log.d("DrillScreen", "Received ACTIVITY completion: $completionInfo")
        commander.onActivityCompleted(completionInfo)
    }
}
