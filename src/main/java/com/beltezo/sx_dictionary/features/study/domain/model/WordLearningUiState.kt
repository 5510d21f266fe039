/*
 * Holds one immutable snapshot of the word-learning screen: loading and error flags, the current
 * word and learning step, spelling input, feedback messages, unit progress counters and
 * pronunciation evaluation results. Its three computed properties read from the nullable word
 * status and fall back to defaults when no status is loaded.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

import com.beltezo.sx_dictionary.features.study.domain.mapper.toWordStatusTag
import com.beltezo.sx_dictionary.features.study.domain.model.read.SoeSentenceResult

/**
 * A new default instance starts with isLoading true. The index fields (playing part, word id,
 * display index, task index) use -1 to mean none selected.
 */
data class WordLearningUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val isFinished: Boolean = false,

    val currentlyPlayingPartIndex: Int = -1,
    val isProgressTrackable: Boolean = false,

    val currentWordId: Int = -1,
    val currentWordData: WordDisplayData? = null,
    val wordStatus: WordLastStatus? = null,
    val currentStep: LearningStep = LearningStep.LEARN,
    val stepProgress: Map<LearningStep, StepStatus> = emptyMap(),
    val currentLearningMode: LearningMode = LearningMode.UNIT,
    val practiceOptions: List<PracticeOption> = emptyList(),

    val spellCurrentArrangement: List<String> = emptyList(),
    val spellWordPartsChoices: List<String>? = null,
    val spellInputFillState: List<Char?> = emptyList(),
    val spellInputText: String = "",
    val isHandwritingInputActive: Boolean = false,
    val allowedSpellChars: Set<Char> = emptySet(),

    val breakdownFeedbackState: FeedbackState = FeedbackState.None,
    val spellFeedbackState: FeedbackState = FeedbackState.None,
    val snackbarMessage: String? = null, // 拆分/拼写步骤的提示
    val feedbackMessage: String? = null, // 选择题步骤的提示
    val finalFeedbackText: String = "",
    val favoriteButtonFeedback: String? = null, // 收藏按钮的反馈

    val lessonName: String? = null,
    val totalWordsInUnit: Int = 0,
    val displayedWordsCount: Int = 0,
    val currentWordDisplayIndex: Int = -1,
    val currentTaskIndex: Int = -1,
    val currentWordFilter: WordFilter = WordFilter.ALL,
    val sortOrderAscending: Boolean = true,
    val learnDisplayMode: LearnDisplayMode = LearnDisplayMode.DEFAULT,

    // start pronounce part
    val currentVolumeDb: Float = 0f, // 当前麦克风音量 (分贝)
    val latestEvaluationResult: SoeSentenceResult? = null,
    val oralEvaluationError: String? = null, // 口语评测过程中的错误信息

    val lastUserRecordingPath: String? = null, // 用于存储最后一次用户录音的路径
    val evaluationDisplayLog: String = ""
    // end pronounce part
) {
    // True only when a status exists and its isFavorite value equals 1; a null status or any other
    // value gives false.
    val isFavorite: Boolean
        get() = this.wordStatus?.isFavorite == 1

    // Converts the last completion status to Double, so a value of 3 reads as 3.0; a missing
    // status gives 0.0.
    val currentFamiliarity: Double
        get() = this.wordStatus?.lastCompletionStatus?.toDouble() ?: 0.0

    // A word without a loaded status is treated as NEW instead of being mapped.
    val currentWordStatusTag: WordStatusTag
        get() = this.wordStatus?.toWordStatusTag() ?: WordStatusTag.NEW
}
