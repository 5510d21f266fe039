package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

/**
 * @brief 사용자의 단어장 네비게이션 관련 의도를 정의하는 Intent 인터페이스.
 */
sealed interface UserNavigationIntent {
    /**
     * @brief 현재 단어 학습을 건너뜁니다.
     * @param durationMillis 활동 소요 시간.
     */
    data class SkipCurrentWord(val durationMillis: Long) : UserNavigationIntent

    /**
     * @brief 학습 내용을 확인했음을 알리고 다음 단어로 넘어갑니다.
     * @param durationMillis 활동 소요 시간.
     */
    data class AcknowledgeAndGoToNextWord(val durationMillis: Long) : UserNavigationIntent
}
