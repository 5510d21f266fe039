/*
 * Sealed set of events for one oral evaluation: lifecycle steps from Idle through recording, with
 * live volume and log updates, ending in success, error or cancellation. Because the class is
 * sealed, a when over it can list every case without an else branch.
 */
package com.beltezo.sx_dictionary.features.study.domain.model.read

import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.ServerException

sealed class OralEvaluationEvent {
    data object Idle : OralEvaluationEvent()
    data object Preparing : OralEvaluationEvent()
    data object RecordingStarted : OralEvaluationEvent()
    data object VadDetected : OralEvaluationEvent() // 后端 VAD 检测到静音
    data object RecordingStopped : OralEvaluationEvent() // 录音结束，开始处理
    data class VolumeUpdate(val db: Float) : OralEvaluationEvent()
    data class LogMessage(val message: String) : OralEvaluationEvent()

    data class EvaluationSuccess(
        val result: SoeSentenceResult,
        val userRecordingPath: String?
    ) : OralEvaluationEvent()

    /**
     * All three cause fields may be null, so errorMessage is the one value a handler can always
     * show.
     */
    data class EvaluationError(
        val clientException: ClientException?,
        val serverException: ServerException?,
        val rawResponse: String?,
        val errorMessage: String
    ) : OralEvaluationEvent()

    data object EvaluationCancelled : OralEvaluationEvent()
}
