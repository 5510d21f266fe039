package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep

/**
 * @brief 완료된 학습 활동 정보를 전달하기 위한 데이터 클래스입니다.
 * @param wordId 학습이 완료된 단어의 ID입니다.
 * @param activity 완료된 학습 단계입니다.
 * @param wasSuccessful 활동 성공 여부입니다.
 * @param durationMillis 활동에 소요된 시간 (ms)입니다.
 */
data class ActivityCompletionInfo(
    val wordId: Int,
    val activity: LearningStep,
    val wasSuccessful: Boolean,
    val durationMillis: Long
)
