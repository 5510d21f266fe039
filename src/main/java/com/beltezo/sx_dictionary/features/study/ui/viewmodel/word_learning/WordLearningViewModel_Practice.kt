/*
 * Handles a tap on one multiple-choice option during the practice step of word learning, as an
 * extension on WordLearningViewModel that reads and writes its UI state flow. Validation runs
 * synchronously, and the rest runs in a coroutine on viewModelScope. That coroutine colours the
 * options, plays a sound, records the step status, optionally logs a stat, and then either emits a
 * completion event or resets the options so the user can try again. Options that are not NONE act
 * as a lock: taps are ignored until the retry reset clears them.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.domain.model.SelectionState
import com.beltezo.sx_dictionary.features.study.domain.model.StepStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun WordLearningViewModel.onOptionSelected(selectedOption: PracticeOption) {
    val item = currentLearningItem
    val currentState = _uiState.value
    val cycleId = currentWordCycleId // Capture cycleId for consistency in this event processing
    // Measured before the guards, so a rejected tap still stops the attempt timer; this value is
    // the one carried by the completion event.
    val durationForLoggingAndEvent = stopAndGetDuration() // Duration for this activity attempt

    // Taps are dropped when no word is loaded, the state is loading, or the screen has moved past
    // the practice step.
    if (item == null || currentState.isLoading || currentState.currentStep != LearningStep.PRACTICE) {
        Log.w("WordLearningVM", "Ignoring onOptionSelected: Invalid state, already attempted, or loading.")
        return
    }

    val optionInList = currentState.practiceOptions.find { it.id == selectedOption.id }
    // An id not found in the list gives null, and null is not NONE, so unknown options are
    // rejected too. Options still coloured from an earlier tap also fail this check, which blocks
    // double taps until the reset below.
    if (optionInList?.selectionState != SelectionState.NONE) {
        Log.w("WordLearningVM", "Ignoring onOptionSelected: Invalid state, already attempted, or loading.")
        return
    }
    Log.d("WordLearningVM", "Option selected for item: $item")

    viewModelScope.launch {
        try {
            // Determine feedback and update UI state
            if (selectedOption.isCorrectAnswer) {
                val updatedOptions = currentState.practiceOptions.map {
                    if (it.id == selectedOption.id) it.copy(selectionState = SelectionState.CORRECT) else it
                }
                _uiState.update { it.copy(practiceOptions = updatedOptions) }
                wordAudioManager.playSuccessSound()
                updateStepStatus(LearningStep.PRACTICE, StepStatus.DONE)
            } else {
                // A wrong pick marks the tapped option INCORRECT and also marks every correct
                // option CORRECT, so the answer is revealed.
                val updatedOptions = currentState.practiceOptions.map {
                    when {
                        it.id == selectedOption.id -> it.copy(selectionState = SelectionState.INCORRECT)
                        it.isCorrectAnswer -> it.copy(selectionState = SelectionState.CORRECT)
                        else -> it
                    }
                }
                _uiState.update {
                    it.copy(
                        feedbackMessage = context.getString(R.string.practice_incorrect_prompt),
                        practiceOptions = updatedOptions
                    )
                }
                wordAudioManager.playErrorSound()
                updateStepStatus(LearningStep.PRACTICE, StepStatus.FAILED)
            }

            // Log the attempt to the learning stats
            if (item.isTrackable && cycleId != null) {
                // A stat is written only for trackable items within a known cycle. A null courseId
                // throws here and ends in the catch block, which marks the step as FAILED.
                statsRepository.logStat(
                    subUserId = item.subUserId,
                    courseId = item.courseId!!,
                    wordId = item.wordId,
                    activityTypeId = LearningStep.PRACTICE.activityTypeId,
                    score = if (selectedOption.isCorrectAnswer) 1.0 else 0.0,
                    completionStatus = currentState.currentFamiliarity,
                    activityTime = System.currentTimeMillis(),
                    duration = (stopAndGetDuration() / 1000).toInt(),
                    cycleId = cycleId
                )
            }

            // Handle outcomes (retry or complete)
            if (selectedOption.isCorrectAnswer) {
                // The 800 ms delay keeps the green option visible before listeners react to the
                // completion event.
                delay(800) // Show color feedback before event
                _activityCompletedEvent.emit(
                    ActivityCompletionInfo(item.wordId, LearningStep.PRACTICE, true, durationForLoggingAndEvent)
                )
                Log.i("WordLearningVM", "Practice activity completed successfully for word ${item.wordId}.")
                Log.i("StudyFlowLog", "Practice activity completed successfully for word ${item.wordId}.")
            } else {
                // If incorrect, reset options after showing feedback for a bit, then allow another try.
                delay(1000)
                // Options are rebuilt from the snapshot taken at entry, so all of them return to
                // NONE. The step status stays FAILED.
                val resetOptions = currentState.practiceOptions.map { it.copy(selectionState = SelectionState.NONE) }
                _uiState.update {
                    it.copy(
                        feedbackMessage = null,
                        practiceOptions = resetOptions
                    )
                }
                Log.i("WordLearningVM", "Practice attempt was incorrect. Options have been reset for another try.")
                // The activity is not over. The user can select another option.
                // No ActivityCompletionInfo is emitted here.
            }

        } catch (e: Exception) {
            // Any exception from the UI update, the stat logging or the event emission ends up
            // here. It shows an error message and marks the practice step as FAILED.
            Log.e("WordLearningVM", "Error processing practice attempt for word ${item.wordId}", e)
            _uiState.update {
                it.copy(feedbackMessage = context.getString(R.string.error_submitting_practice_answer))
            }
            updateStepStatus(LearningStep.PRACTICE, StepStatus.FAILED)
        }
    }
}
