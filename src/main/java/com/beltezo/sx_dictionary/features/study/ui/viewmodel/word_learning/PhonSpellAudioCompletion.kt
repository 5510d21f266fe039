package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import android.util.Log

/**
 * @brief PHON_SPELL 단계의 오디오 시퀀스가 완료되었을 때 호출될 콜백.
 *
 * 오디오 시퀀스 잠금을 해제하고 로그를 남깁니다.
 */
internal fun WordLearningViewModel.onPhonSpellAudioCompleted() {
    // Idempotent: repeated calls just leave the flag false.
    isAudioSequenceRunning = false
    Log.d("WordLearningVM", "PHON_SPELL audio sequence completed. Lock released.")
}
