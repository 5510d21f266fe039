package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * @brief 즐겨찾기 피드백 메시지를 일정 시간 후 상태에서 제거합니다.
 *
 * 3초 후 uiState의 favoriteButtonFeedback을 null로 업데이트합니다.
 */
internal suspend fun WordLearningViewModel.resetFavoriteFeedbackAfterFailure() {
    // If the coroutine is cancelled during this delay, the clear is skipped and the feedback
    // stays.
    delay(3000)
    _uiState.update {
        it.copy(
            favoriteButtonFeedback = null
        )
    }
}
