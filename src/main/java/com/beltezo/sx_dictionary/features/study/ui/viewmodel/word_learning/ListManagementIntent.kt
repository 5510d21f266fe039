package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import com.beltezo.sx_dictionary.features.study.domain.model.WordFilter

/**
 * @brief 리스트 관리에 대한 사용자 의도를 정의하는 Intent 인터페이스.
 */
sealed interface ListManagementIntent {
    /**
     * @brief 학습 세션 필터가 변경되었을 때 발생시킵니다.
     * @param newFilter 새로운 `WordFilter` 설정.
     */
    data class FilterChanged(val newFilter: WordFilter) : ListManagementIntent

    /**
     * @brief 학습 세션 정렬 순서가 변경되었을 때 발생시킵니다.
     * @param newSortOrderAsc 새로운 정렬 순서 (true: 오름차순, false: 내림차순).
     */
    data class SortOrderChanged(val newSortOrderAsc: Boolean) : ListManagementIntent
}
