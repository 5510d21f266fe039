/*
 * Holds, as one immutable value, the state of a word-study view: loading flags, the selected
 * course, lesson and unit, the current word and its position among task and review words, learning
 * mode and step progress, spelling and playback state, list filtering, and any error.
 */
package com.beltezo.sx_dictionary.features.study.domain.model


/**
 * Defaults describe the state before data arrives. The general and unit loading flags start true
 * and word loading starts false. Nothing is selected. The current word id and both index fields
 * start at -1 rather than null. As a data class, copy() changes single fields, and equality
 * compares every field, including the lists and the stepProgress map.
 */
data class UnitWordUiState(
    val isLoading: Boolean = true,
    val isUnitsLoading: Boolean = true,
    val isWordsLoading: Boolean = false,
    val courseId: Int? = null,
    val courseName: String? = null,
    val lessonName: String? = null,
    val units: List<UnitDisplayInfo> = emptyList(),
    val selectedUnitId: Long? = null,
    val currentWordId: Int = -1,
    val currentWordData: WordDisplayData? = null,
    val taskWordIds: List<Int> = emptyList(),
    val totalWordsInUnit: Int = 0,
    val displayedWordsCount: Int = 0,
    val currentWordDisplayIndex: Int = -1,
    val currentLearningMode: LearningMode = LearningMode.UNIT,
    val taskWordInfoList: List<TaskWordInfo> = emptyList(),
    val currentTaskIndex: Int = -1,
    val reviewWordIds: List<Int> = emptyList(),
    val currentWordFilter: WordFilter = WordFilter.ALL,
    val sortOrderAscending: Boolean? = null,
    val currentStep: LearningStep = LearningStep.LEARN,
    val stepProgress: Map<LearningStep, StepStatus> = emptyMap(),
    val currentWordStatusTag: WordStatusTag? = null,
    val isFavorite: Boolean = false,

    val learnDisplayMode: LearnDisplayMode = LearnDisplayMode.DEFAULT,
    val practiceOptions: List<PracticeOption> = emptyList(),

    // Spelling state
    val spellWordPartsChoices: List<String>? = null,
    val spellCurrentArrangement: List<String> = emptyList(),
    val breakdownFeedbackState: FeedbackState = FeedbackState.None,
    val spellInputText: String = "",
    val isHandwritingInputActive: Boolean = false,
    val allowedSpellChars: Set<Char> = emptySet(),
    val spellInputFillState: List<Char> = emptyList(),
    val spellFeedbackState: FeedbackState = FeedbackState.None,

    // Playback state
    val currentlyPlayingPartIndex: Int? = null,

    val selectedWordIdForLearning: Int? = null,
    val selectedWordIdInList: Int? = null,
    val filteredWords: List<Word> = emptyList(),
    val currentWordViewMode: WordViewMode = WordViewMode.SHOW_ALL,

    val error: WordLearningError? = null
)
