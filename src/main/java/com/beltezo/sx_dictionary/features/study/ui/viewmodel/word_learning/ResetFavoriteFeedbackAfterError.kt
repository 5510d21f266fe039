package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * @brief 즐겨찾기 피드백 메시지를 일정 시간 후 상태에서 제거합니다.
 */
internal suspend fun WordLearningViewModel.resetFavoriteFeedbackAfterError() {
    delay(3000)
    // Clears whatever feedback is present, including one set during the wait.
    _uiState.update {
        it.copy(
            favoriteButtonFeedback = null
        )
    }
}
