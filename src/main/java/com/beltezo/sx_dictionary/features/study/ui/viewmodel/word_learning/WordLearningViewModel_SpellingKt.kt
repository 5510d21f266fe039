package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.features.study.domain.model.FeedbackState
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.StepStatus

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Handles clicks on word parts (used during BREAKDOWN and SPELL steps).
 */
internal fun WordLearningViewModel.onWordPartClicked(part: String) {
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    // Ignore clicks if not in Breakdown/Spell, already done, or loading
    if ((currentStep != LearningStep.BREAKDOWN && currentStep != LearningStep.SPELL) || // Also allow for Spell
        currentState.stepProgress[currentStep] == StepStatus.DONE ||
        currentState.isLoading
    ) {
        Log.w("WordLearningVM", "Ignoring onWordPartClicked (wrong step, step done, or loading).")
        return
    }

    // --- Reset FAILED to CURRENT ---
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED) {
        updateStepStatus(currentStep, StepStatus.CURRENT)

    }
    // --- End Reset ---

    val currentArrangement = currentState.spellCurrentArrangement.toMutableList()
    // Parts fill the first empty slot, not the end, so a gap left by onArrangementPartClicked is
    // refilled before any later slot.
    val nextSlotIndex = currentArrangement.indexOfFirst { it.isEmpty() }

    if (nextSlotIndex != -1) {
        // 1. Play sound immediately
        wordAudioManager.playLetterSuccessSound()

        // 2. Prepare the new arrangement list locally
        currentArrangement[nextSlotIndex] = part

        // 3. Prepare the new options list and remove the part *before* updating state
        var finalOptions = currentState.spellWordPartsChoices
        val optionsList = currentState.spellWordPartsChoices?.toMutableList() ?: mutableListOf()
        // Only the first matching copy is removed, so when a part appears twice among the choices
        // the other copy stays available.
        val removedIndex = optionsList.indexOf(part) // Use indexOf for safety
        if (removedIndex != -1) {
            optionsList.removeAt(removedIndex)
            finalOptions = optionsList // Set the modified list
        } else {
            // The slot is still filled even when the part was not among the options, so the
            // arrangement and options then differ by one part.
            Log.w("WordLearningVM", "Part '$part' clicked but not found in options. Choices: $optionsList")
            // If not found, keep original options
        }

        // 4. Update state ONCE with the final arrangement and options
        val immutableArrangement = currentArrangement.toList() // Convert to immutable

        // The arrangement and options come from the snapshot read at entry, and they overwrite
        // whatever the latest state holds for those two fields.
        _uiState.update { latest ->
            latest.copy(
                // 仅清理提示/反馈相关的字段，保留其他瞬态
                spellCurrentArrangement = immutableArrangement,
                spellWordPartsChoices = finalOptions,
                snackbarMessage = null,
                // Reset external feedback state when user interacts
                breakdownFeedbackState = FeedbackState.None,
                spellFeedbackState = FeedbackState.None
            )
        }


        // 5. Check completion/trigger action based on the *new* immutableArrangement
        val isArrangementComplete = immutableArrangement.all { it.isNotEmpty() }
        // Only BREAKDOWN checks automatically once the last slot fills; SPELL waits for an
        // explicit confirm.
        if (currentStep == LearningStep.BREAKDOWN && isArrangementComplete) {
            Log.d("WordLearningVM", "Breakdown arrangement complete, triggering check.")
            checkBreakdownArrangement(immutableArrangement)
        }


    } else {
        Log.w("WordLearningVM", "Spell arrangement area is full, cannot add part '$part'.")
        // A full arrangement changes no state, but a FAILED status has already been reset to
        // CURRENT above.
        wordAudioManager.playLetterFailureSound() // Provide feedback that it's full
    }
}

/**
 * Handles clicks on parts already placed in the arrangement area (used during SPELL step).
 */
    internal fun WordLearningViewModel.onArrangementPartClicked(partClicked: String, indexInArrangement: Int) {
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    // Ignore clicks if not in the correct step, step done, is loading
    if ((currentStep != LearningStep.BREAKDOWN && currentStep != LearningStep.SPELL) || // Also allow for Spell
        currentState.stepProgress[currentStep] == StepStatus.DONE ||
        currentState.isLoading
    ) {
        Log.w("WordLearningVM", "Ignoring onArrangementPartClicked (wrong step, step done, or loading).")
        return
    }

    // --- Reset FAILED to CURRENT ---
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED) {
        updateStepStatus(currentStep, StepStatus.CURRENT)

    }
    // --- End Reset ---

    val currentArrangement = currentState.spellCurrentArrangement.toMutableList()

    // Validate index and check if the slot actually contains a part
    if (indexInArrangement >= 0 && indexInArrangement < currentArrangement.size && currentArrangement[indexInArrangement].isNotEmpty()) {
        val partToMoveBack = currentArrangement[indexInArrangement]
        Log.d("WordLearningVM", "Arranged part clicked: '$partToMoveBack' at index $indexInArrangement, moving back to options.")

        // 1. Update arrangement
        currentArrangement[indexInArrangement] = "" // Clear the slot

        // 2. Update choices
        val updatedChoicesList = currentState.spellWordPartsChoices?.toMutableList() ?: mutableListOf()
        // The returned part is appended and the whole list is reshuffled, so option order is not
        // stable across returns.
        updatedChoicesList.add(partToMoveBack) // Add the part back

        // 3. Update state
        _uiState.update { latest ->
            latest.copy(
                spellCurrentArrangement = currentArrangement.toList(),
                spellWordPartsChoices = updatedChoicesList.shuffled(), // Shuffle options again
                // Clear old feedback/hints if needed
                snackbarMessage = null,
                // Reset external feedback state when user interacts
                breakdownFeedbackState = FeedbackState.None, spellFeedbackState = FeedbackState.None
            )
        }
        wordAudioManager.playLetterSuccessSound()

    } else {
        Log.w("WordLearningVM", "Clicked arrangement index $indexInArrangement is invalid or slot is empty.")
    }
}

/**
 * Handles clicks on the "Backspace" button (remove last part) or "Clear" (remove all parts).
 * Used during SPELL step.
 */
internal fun WordLearningViewModel.onSpellClearOrBackspace(isClear: Boolean = false) { // Optional isClear parameter
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    // Ignore clicks if not in the correct step, step done, is loading
    if ((currentStep != LearningStep.BREAKDOWN && currentStep != LearningStep.SPELL) || // Also allow for Spell
        currentState.stepProgress[currentStep] == StepStatus.DONE ||
        currentState.isLoading
    ) {
        Log.w("WordLearningVM", "Ignoring onSpellClearOrBackspace (wrong step, step done, or loading).")
        return
    }

    // --- Reset FAILED to CURRENT ---
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED) {
        // With nothing placed, FAILED stays FAILED, because the clear or backspace below returns
        // early with the failure sound.
        if (currentState.spellCurrentArrangement.any { it.isNotEmpty() }) { // Only reset if there's something to act upon
            updateStepStatus(currentStep, StepStatus.CURRENT)

        }
    }
    // --- End Reset ---

    val currentArrangement = currentState.spellCurrentArrangement.toList() // Immutable copy of current
    val currentChoices = currentState.spellWordPartsChoices?.toMutableList() ?: mutableListOf()
    var partsToReturn: List<String> = emptyList()
    var newArrangement: List<String> = currentArrangement // Default to current if no change

    if (isClear) {
        // --- Clear Action ---
        if (currentArrangement.none { it.isNotEmpty() }) {
            Log.d("WordLearningVM", "Clear requested, but arrangement is already empty.")
            wordAudioManager.playLetterFailureSound() // Error sound
            return
        }
        Log.d("WordLearningVM", "Clearing spell arrangement.")
        partsToReturn = currentArrangement.filter { it.isNotEmpty() } // Get all non-empty parts
        newArrangement = List(currentArrangement.size) { "" } // Create new empty list

    } else {
        // --- Backspace Action ---
        val lastFilledIndex = currentArrangement.indexOfLast { it.isNotEmpty() }

        // Backspace removes the highest filled slot, which need not be the part placed last. With
        // ["a", "", "c"] it clears "c" even if "a" was just placed into the gap.
        if (lastFilledIndex == -1) {
            Log.d("WordLearningVM", "Backspace requested, but arrangement is empty.")
            wordAudioManager.playLetterFailureSound() // Error sound
            return // Nothing to backspace
        }

        Log.d("WordLearningVM", "Backspacing spell arrangement at index $lastFilledIndex.")
        val mutableArrangement = currentArrangement.toMutableList()
        partsToReturn = listOf(mutableArrangement[lastFilledIndex]) // Get the single part being returned
        mutableArrangement[lastFilledIndex] = "" // Clear that specific slot
        newArrangement = mutableArrangement.toList()
    }

    // --- Common Logic for Both Clear and Backspace ---
    wordAudioManager.playLetterSuccessSound() // Sound for successful clear/backspace

    if (partsToReturn.isNotEmpty()) {
        // Returned parts are appended and the options reshuffled, the same way
        // onArrangementPartClicked does it.
        currentChoices.addAll(partsToReturn) // Add back the necessary part(s)

        _uiState.update { latest ->
            latest.copy(
                spellCurrentArrangement = newArrangement, // Use the calculated newArrangement
                spellWordPartsChoices = currentChoices.shuffled(),
                // Clear old feedback/hints if needed
                snackbarMessage = null,
                breakdownFeedbackState = FeedbackState.None, spellFeedbackState = FeedbackState.None
            )
        }
    } else if (isClear) {
        // If clearing an already empty arrangement (shouldn't happen due to check above, but safe)
        _uiState.update { latest ->
            latest.copy(
                spellCurrentArrangement = newArrangement,
                snackbarMessage = null,
                breakdownFeedbackState = FeedbackState.None, spellFeedbackState = FeedbackState.None
            )
        }
    }
}

internal fun WordLearningViewModel.onCharTyped(char: Char) {
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    // Typing is blocked while Correct or Incorrect feedback shows; onSpellClear is the only
    // fill-in input still accepted then.
    if (currentStep != LearningStep.SPELL || currentState.stepProgress[currentStep] == StepStatus.DONE || currentState.isLoading || currentState.spellFeedbackState != FeedbackState.None) {
        Log.w("WordLearningVM", "Ignoring onCharTyped ('$char') (wrong step, step done, loading, or showing feedback).")
        return
    }
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED) {
        updateStepStatus(currentStep, StepStatus.CURRENT)
    }

    val newFillState = currentState.spellInputFillState.toMutableList()
    // The first null slot is filled. resetSpellInputAndFeedback pre-fills whitespace slots, so
    // they are skipped. Hyphen slots are null there and take a typed character like any letter.
    val targetIndex = newFillState.indexOf(null)

    // With an empty fill state, for example when no word data existed at reset, this is always -1
    // and every keystroke plays the failure sound.
    if (targetIndex != -1) {
        newFillState[targetIndex] = char
        wordAudioManager.playLetterSuccessSound()
        Log.d("WordLearningVM", "Typed char '$char', filled at index $targetIndex. New state: $newFillState")

        _uiState.update { latest ->
            latest.copy(
                spellInputFillState = newFillState.toList(), // 新字符填空
                // 清除上一轮提示
                snackbarMessage = null
            )
        }

        // Checking is triggered only by the "Confirm" button.

    } else {
        Log.w("WordLearningVM", "Spell fill area is full, cannot input character '$char'.")
        wordAudioManager.playLetterFailureSound() // Indicates field is full
    }
}

/** Handles Backspace for the fill-in-the-blank input */
internal fun WordLearningViewModel.onSpellBackspace() {
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    if (currentStep != LearningStep.SPELL || currentState.stepProgress[currentStep] == StepStatus.DONE || currentState.isLoading || currentState.spellFeedbackState != FeedbackState.None) {
        Log.w("WordLearningVM", "Ignoring onSpellBackspace (wrong step, step done, loading, or showing feedback).")
        return
    }
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED) {
        updateStepStatus(currentStep, StepStatus.CURRENT)
    }

    val newFillState = currentState.spellInputFillState.toMutableList()
    // Find the index of the last non-empty character
    val lastFilledIndex = newFillState.indexOfLast { it != null && !it.isWhitespace() }

    // Pre-filled whitespace is skipped. For "ice cream" with ['i','c','e','
    // ',null,null,null,null,null], backspace clears 'e' at index 2, not the space.
    if (lastFilledIndex != -1) {
        newFillState[lastFilledIndex] = null // Clear the character at that index
        wordAudioManager.playLetterSuccessSound()
        Log.d("WordLearningVM", "Backspace at index $lastFilledIndex. New state: $newFillState")
        _uiState.update { latest ->
            latest.copy(
                spellInputFillState = newFillState.toList(),
                // 清除上一轮提示
                snackbarMessage = null
            )
        }
    } else {
        Log.w("WordLearningVM", "Spell fill area is empty, cannot backspace.")
        wordAudioManager.playLetterFailureSound() // Indicates field is empty
    }
}

/** Clears all characters in the fill-in-the-blank input area */
internal fun WordLearningViewModel.onSpellClear() {
    val currentState = _uiState.value
    val currentStep = currentState.currentStep

    if (currentStep != LearningStep.SPELL || currentState.stepProgress[currentStep] == StepStatus.DONE || currentState.isLoading) {
        // Allow clear even if feedback is showing, so user can retry confirm
        Log.w("WordLearningVM", "Ignoring onSpellClear (wrong step, step done, or loading).")
        return
    }
    // FAILED resets to CURRENT only when there is at least one non-whitespace character to clear.
    if (currentState.stepProgress[currentStep] == StepStatus.FAILED && currentState.spellInputFillState.any{ it != null && !it.isWhitespace()}) {
        updateStepStatus(currentStep, StepStatus.CURRENT)
    }

    val currentFillState = currentState.spellInputFillState
    if (currentFillState.any { it != null && !it.isWhitespace() }) {
        // Whitespace stays and every other slot, hyphen slots included, becomes null, which
        // matches the shape resetSpellInputAndFeedback builds.
        val newFillState = currentFillState.map { char -> if (char != null && char.isWhitespace()) char else null }
        Log.d("WordLearningVM", "Cleared spell fill state. New state: $newFillState")
        // Unlike typing and backspace, clearing also hides the feedback state, so typing resumes
        // and Confirm is accepted again once the previous check has finished.
        _uiState.update { latest ->
            latest.copy(
                spellInputFillState = newFillState,
                // 清除上一轮提示/动画
                snackbarMessage = null,
                spellFeedbackState = FeedbackState.None
            )
        }
        wordAudioManager.playLetterSuccessSound()
    } else {
        Log.w("WordLearningVM", "Spell fill area is already empty, cannot clear.")
        wordAudioManager.playLetterFailureSound() // Indicates field is empty
    }
}

/** Called when user clicks Confirm for SPELL step */
internal fun WordLearningViewModel.onSpellConfirm() {
    val itemOnConfirm = currentLearningItem
    val stateOnConfirm = _uiState.value // Use current state for immediate checks
    val wordDataOnConfirm = stateOnConfirm.currentWordData
    // Read before the coroutine starts, so the stat is tied to the cycle active when Confirm was
    // pressed, even if it changes during the delays.
    val cycleIdOnConfirm = currentWordCycleId // Capture cycleId at the start

    // Called before the guard, so the timer is stopped even when this confirm is ignored or
    // incomplete.
    val durationMillisOnConfirm = stopAndGetDuration() // Capture duration at the start

    if (itemOnConfirm == null || wordDataOnConfirm == null || stateOnConfirm.isLoading || stateOnConfirm.currentStep != LearningStep.SPELL || stateOnConfirm.spellFeedbackState != FeedbackState.None || spellConfirmJob?.isActive == true) {
        Log.w("WordLearningVM", "Ignoring onSpellConfirm: Invalid state, loading, or showing feedback.")
        return
    }

    // zip pairs by position and stops at the shorter list, so positions past the end of either
    // list are never checked for completeness.
    val userFilledChars = stateOnConfirm.spellInputFillState
    val targetWordChars = wordDataOnConfirm.word.toList()

    // Incomplete if any letter slot (not a hyphen or whitespace) is still empty
    val isIncomplete = userFilledChars.zip(targetWordChars).any { (userChar, targetChar) ->
        targetChar != '-' && !targetChar.isWhitespace() && userChar == null
    }

    // An incomplete attempt leaves the step status unchanged, including FAILED, and logs no stat.
    if (isIncomplete) {
        Log.w("WordLearningVM", "User spelling is incomplete, ignoring confirm.")
        _uiState.update { it.copy(snackbarMessage = context.getString(R.string.spelling_incomplete_prompt)) }
        wordAudioManager.playLetterFailureSound() // Play a specific sound for trying to confirm an incomplete word
        viewModelScope.launch {
            // A separate coroutine clears the prompt 800 ms later, even if another message was set
            // in the meantime.
            kotlinx.coroutines.delay(800) // Allow snackbar to be seen
            _uiState.update { it.copy(snackbarMessage = null) }
        }
        return
    }

    if (stateOnConfirm.stepProgress[LearningStep.SPELL] == StepStatus.FAILED) {
        updateStepStatus(LearningStep.SPELL, StepStatus.CURRENT)
    }

    // Reconstruct the user's full attempt for checking, matching structure
    // of target word to handle hyphens/spaces in placement.
    val userLetterChars = userFilledChars.zip(targetWordChars)
        .filter { (_, targetChar) -> targetChar != '-' && !targetChar.isWhitespace() }
        .mapNotNull { (userChar, _) -> userChar }
    // Characters typed into hyphen or whitespace slots are dropped, and the target's own separator
    // is used instead. For "Well-being", typing "WELL?BEING" rebuilds as "WELL-BEING", which
    // matches.
    val currentUserInputIterator = userLetterChars.iterator()
    val userFullAttemptStr = buildString {
        for (targetChar in wordDataOnConfirm.word) {
            if (targetChar != '-' && !targetChar.isWhitespace()) {
                // Letter slot: take the next character typed by the user
                if (currentUserInputIterator.hasNext()) append(currentUserInputIterator.next())
            } else {
                // Pre-filled part: keep the hyphen or whitespace of the target word
                append(targetChar)
            }
        }
    }


    spellConfirmJob = viewModelScope.launch {
        try {
            // Only letter case is ignored; every other character must match exactly.
            val isOverallCorrect = userFullAttemptStr.equals(wordDataOnConfirm.word, ignoreCase = true)
            Log.d("WordLearningVM", "Target Word: '${wordDataOnConfirm.word}'")
            Log.d("WordLearningVM", "Reconstructed Answer: '$userFullAttemptStr'")
            Log.d("WordLearningVM", "Is Correct: $isOverallCorrect")

            _uiState.update {
                it.copy(
                    snackbarMessage = if (isOverallCorrect) null else "拼写错误，请再试一次",
                    spellFeedbackState = if (isOverallCorrect) FeedbackState.Correct else FeedbackState.Incorrect
                )
            }

            // Play sound
            if (isOverallCorrect) {
                wordAudioManager.playSuccessSound()
            } else {
                wordAudioManager.playErrorSound()
            }

            // Update internal progress status
            updateStepStatus(LearningStep.SPELL, if (isOverallCorrect) StepStatus.DONE else StepStatus.FAILED)

            // Log stat (if applicable)
            if (itemOnConfirm.isTrackable && cycleIdOnConfirm != null) {
                // courseId must be non-null for a trackable item. A null throws here and goes to
                // the catch below, which marks the step FAILED and emits no event. durationSeconds
                // comes from a second stopAndGetDuration call, not from durationMillisOnConfirm.
                statsRepository.logStat(
                    subUserId = itemOnConfirm.subUserId,
                    courseId = itemOnConfirm.courseId!!,
                    wordId = itemOnConfirm.wordId,
                    activityTypeId = LearningStep.SPELL.activityTypeId,
                    score = if (isOverallCorrect) 1.0 else 0.0,
                    completionStatus = stateOnConfirm.currentFamiliarity, // Use familiarity at time of confirm
                    activityTime = System.currentTimeMillis(),
                    duration = (stopAndGetDuration() / 1000).toInt(),
                    cycleId = cycleIdOnConfirm
                )
            }

            // Feedback stays visible 400 ms after a correct answer and 800 ms after a wrong one
            // before the completion event is emitted.
            val feedbackDisplayTime: Long = if (isOverallCorrect) 400L else 800L
            kotlinx.coroutines.delay(feedbackDisplayTime)

            // Emit completion event
            val eventInfo = ActivityCompletionInfo(
                wordId = itemOnConfirm.wordId,
                activity = LearningStep.SPELL,
                wasSuccessful = isOverallCorrect,
                durationMillis = durationMillisOnConfirm
            )
            _activityCompletedEvent.emit(eventInfo)
            Log.i("WordLearningVM", "Spelling activity completed for word ${itemOnConfirm.wordId}. Emitted event with success=$isOverallCorrect.")
            Log.i("StudyFlowLog", "Spelling activity completed for word ${itemOnConfirm.wordId}. Emitted event with success=$isOverallCorrect.")
            // A wrong spelling still emits a completion event with success=false, and the input is
            // reset only after that, unless the user has already cleared it.
            if (!isOverallCorrect && _uiState.value.spellFeedbackState == FeedbackState.Incorrect) {
                // Reset input after feedback for incorrect answers
                resetSpellInputAndFeedback()
            }

        } catch (e: Exception) {
            Log.e("WordLearningVM", "Error processing spell confirmation for word ${itemOnConfirm.wordId}", e)
            _uiState.update {
                it.copy(snackbarMessage = context.getString(R.string.error_checking_spelling))
            }
            updateStepStatus(LearningStep.SPELL, StepStatus.FAILED)
            resetSpellInputAndFeedback() // Reset on error
        }
    }
}

/** Resets the spell input fill state and feedback */
internal fun WordLearningViewModel.resetSpellInputAndFeedback() {
    Log.d("WordLearningVM", "Resetting spell input and feedback.")
    val currentState = _uiState.value
    // Only whitespace is pre-filled. Hyphen positions become empty slots, and missing word data
    // gives an empty fill state.
    val wordData = currentState.currentWordData

    // Whitespace stays pre-filled, every other slot becomes empty
    val newFillState = wordData?.word?.map { char ->
        if (char.isWhitespace()) char else null
    } ?: emptyList()

    _uiState.update {
        it.copy(
            snackbarMessage = null,
            spellInputFillState = newFillState,
            finalFeedbackText = "", // Clear feedback text
            spellFeedbackState = FeedbackState.None // Hide the feedback icon/animation
        )
    }
}

/** Checks the word breakdown arrangement */
    internal fun WordLearningViewModel.checkBreakdownArrangement(userParts: List<String>) {

    val itemOnConfirm = currentLearningItem
    val stateOnConfirm = _uiState.value // Use current state for immediate checks
    val wordDataOnConfirm = stateOnConfirm.currentWordData
    val cycleIdOnConfirm = currentWordCycleId // Capture cycleId at the start

    // As in onSpellConfirm, the timer is stopped before the guard, so an ignored check still stops
    // it.
    val durationMillisOnConfirm = stopAndGetDuration() // Capture duration at the start
    // 1. 检查是否满足基本执行条件
    if (itemOnConfirm == null || wordDataOnConfirm == null || stateOnConfirm.isLoading || stateOnConfirm.currentStep != LearningStep.BREAKDOWN) {
        Log.w("WordLearningVM", "Ignoring checkBreakdownArrangement: Invalid state or loading.")
        return
    }

    // 2. 检查 FAILED 状态并重置
    if (stateOnConfirm.stepProgress[LearningStep.BREAKDOWN] == StepStatus.FAILED) {
        updateStepStatus(LearningStep.BREAKDOWN, StepStatus.CURRENT)

    }

    val correctParts = wordDataOnConfirm.splitWordParts

    viewModelScope.launch { // Launch a coroutine for suspend functions and delays
        try {
            // Comparison is by list equality, so parts must match in order and case, and the
            // arrangement length must equal the number of correct parts.
            val isCorrect = userParts == correctParts // Use the passed userParts for comparison

            // Update UI with final feedback & external state
            _uiState.update {
                it.copy(
                    snackbarMessage = if (!isCorrect) context.getString(R.string.breakdown_incorrect_prompt) else null,
                    breakdownFeedbackState = if (isCorrect) FeedbackState.Correct else FeedbackState.Incorrect
                )
            }

            updateStepStatus(LearningStep.BREAKDOWN, if (isCorrect) StepStatus.DONE else StepStatus.FAILED)

            // After a wrong answer, the callback clears the arrangement. The status is FAILED by
            // then, so onSpellClearOrBackspace resets it to CURRENT and returns every placed part
            // to the options.
            wordAudioManager.startBreakdownCheckSequence(
                isCorrect,
                correctParts,
                wordDataOnConfirm
            ) { _ ->
                // Called once the audio sequence has finished
                viewModelScope.launch {
                    if (!isCorrect) {
                        Log.d("WordLearningVM", "Breakdown arrangement cleared for retry after incorrect audio.")
                        onSpellClearOrBackspace(isClear = true)
                    }
                    // Hide the feedback message after the sequence is done
                    _uiState.update { it.copy(snackbarMessage = null, breakdownFeedbackState = FeedbackState.None) }
                }
            }


            // The stat is logged for both outcomes, with a score of 1.0 or 0.0.
            if (itemOnConfirm.isTrackable && cycleIdOnConfirm != null) {
                statsRepository.logStat(
                    subUserId = itemOnConfirm.subUserId,
                    courseId = itemOnConfirm.courseId!!,
                    wordId = itemOnConfirm.wordId,
                    activityTypeId = LearningStep.BREAKDOWN.activityTypeId,
                    score = if (isCorrect) 1.0 else 0.0,
                    completionStatus = stateOnConfirm.currentFamiliarity,
                    activityTime = System.currentTimeMillis(),
                    duration = (stopAndGetDuration() / 1000).toInt(),
                    cycleId = cycleIdOnConfirm
                )
            }

            // A wrong breakdown emits no completion event, unlike SPELL; the user retries on the
            // same step.
            if (!isCorrect) {
                // If incorrect, do not emit the completion event; the user needs to retry.
                return@launch // Exit coroutine early
            }

            val feedbackDisplayTime: Long = 400L
            kotlinx.coroutines.delay(feedbackDisplayTime) // Consistent with onSpellConfirm

            val eventInfo = ActivityCompletionInfo(
                wordId = itemOnConfirm.wordId,
                activity = LearningStep.BREAKDOWN,
                wasSuccessful = true, // isCorrect is true here
                durationMillis = durationMillisOnConfirm
            )
            _activityCompletedEvent.emit(eventInfo)
            Log.i("StudyFlowLog", "Breakdown activity completed successfully for word ${itemOnConfirm.wordId}. Emitted event.")
            Log.i("WordLearningVM", "Breakdown activity completed successfully for word ${itemOnConfirm.wordId}. Emitted event.")

        } catch (e: Exception) {
            Log.e("WordLearningVM", "Error during checkBreakdownArrangement for word ${itemOnConfirm.wordId}", e)
            _uiState.update {
                it.copy(snackbarMessage = context.getString(R.string.error_checking_breakdown))
            }
            // On error the arrangement is cleared too, through the same path used after a wrong
            // answer.
            updateStepStatus(LearningStep.BREAKDOWN, StepStatus.FAILED)
            // Clear the arrangement on error
            onSpellClearOrBackspace(isClear = true)
        }
    }
}
