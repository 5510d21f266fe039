package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * UseCase này đóng vai trò là "bộ lọc" cuối cùng, sử dụng cấu hình
 * để xác định kết quả thành công hay thất bại của một chu kỳ.
 */
@Singleton
class CheckCycleSuccessUseCase @Inject constructor(
    private val summarizeWordCycleUseCase: SummarizeWordCycleUseCase
) {
    suspend operator fun invoke(
        cycleId: String,
        userSubjectiveSuccess: Boolean?,
        config: StudyConfig
    ): Boolean {
        // An explicit false fails the cycle at once, before any summary is computed; null and true
        // both fall through to the score check.
        if (userSubjectiveSuccess == false) {
            Log.d("CheckCycleSuccess", "User judged as FAIL. Cycle fails immediately.")
            return false
        }


        val wordSummary: CycleSummary? = summarizeWordCycleUseCase(cycleId, config)
        // A missing summary counts as a failed score.
        val scorePass: Boolean = wordSummary?.wasSuccessful ?: false
        val withDictionarySupport = userSubjectiveSuccess == true

        // Kết quả cuối cùng chỉ dựa trên điểm của chu kỳ
        val finalDecision = scorePass

        // Dùng Log.w (warning) để nổi bật
        Log.w("StudyFlowLog", "DECISION_MAKING: UserInput=$userSubjectiveSuccess, ScorePasses=$scorePass ==> Final Decision = $finalDecision")

        // A true user judgement never forces a pass; once the user has not said false, only the
        // score decides.
        return finalDecision
    }
}
