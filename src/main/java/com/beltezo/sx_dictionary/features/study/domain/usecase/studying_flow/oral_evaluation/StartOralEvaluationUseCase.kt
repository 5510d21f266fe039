/*
 * Runs one spoken-pronunciation evaluation through the Tencent Cloud SOE SDK and exposes its
 * progress as a cold Flow of OralEvaluationEvent values. Each collection of invoke builds a
 * parameter map and a TAIConfig, stores a new TAIOralController in a shared field, and starts
 * evaluation with two listener objects. Those listeners forward the SDK callbacks into the flow's
 * channel. The flow ends when the final result, an error or a startup failure calls close, and
 * awaitClose keeps it open until then. Callers reach the live controller through getController and
 * must call releaseController themselves, because ending the flow does not release it.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation

import android.content.Context
import android.util.Log
import com.squareup.moshi.Moshi
import com.beltezo.sx_dictionary.features.study.domain.model.read.OralEvaluationEvent
import com.beltezo.sx_dictionary.features.study.domain.model.read.RawResponse
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.data.TAIDataSource
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.util.TreeMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

class StartOralEvaluationUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val moshi: Moshi
) {
    /**
     * Shared by every collection of invoke, and each successful build replaces it. With two
     * collections running at once, getController and releaseController see only the latest
     * controller.
     */
    private var taiOralController: TAIOralController? = null
    private var enableRecording: Boolean = false
    /**
     * Returns null before the first successful build and after releaseController.
     */
    fun getController(): TAIOralController? = taiOralController

    /**
     * Clears the field as well as releasing, so a later getController returns null. When nothing
     * is held, the call only logs.
     */
    fun releaseController() {
        Log.d(TAG, "Releasing TAIOralController if exists.")
        taiOralController?.release()
        taiOralController = null
    }

    operator fun invoke(
        refText: String,
        appId: String,
        secretId: String,
        secretKey: String,
        token: String?,
    ): Flow<OralEvaluationEvent> = callbackFlow {
        // Preparing is emitted before any validation, so collectors see it even when the
        // credentials are rejected just below.
        send(OralEvaluationEvent.Preparing)
        Log.d(TAG, "Starting evaluation for: $refText (Recording ENABLED: $enableRecording)")

        val commandPrefix = "{::cmd{F_P2L=true}} "
        val finalRefText = "$commandPrefix$refText"

        // TreeMap keeps the keys sorted by name, so the SDK receives them in alphabetical order.
        val params: MutableMap<String, Any> = TreeMap()
        params["server_engine_type"] = "16k_en"
        params["eval_mode"] = 1
        params["text_mode"] = 0
        params["score_coeff"] = 1.0
        params["sentence_info_enabled"] = 1
        params["ref_text"] = finalRefText
        params["voice_format"] = 0

        // A non-numeric appId becomes 0; for example "abc" gives 0. The check below treats that
        // the same as a missing AppId.
        val appIDNum = try {
            appId.toInt()
        } catch (e: NumberFormatException) {
            0
        }

        // Missing AppId, SecretId or SecretKey aborts only when there is also no token. With a
        // token present the flow continues, so appId "abc" plus a token still builds a config with
        // appID 0.
        if (appIDNum == 0 || secretId.isEmpty() || secretKey.isEmpty()) {
            if (token.isNullOrEmpty()) {
                val msg = "评测服务凭证配置不正确"
                Log.e(TAG, "Credentials missing (AppId, SecretId/Key or Token).")
                send(OralEvaluationEvent.EvaluationError(null, null, null, msg))
                close()
                return@callbackFlow
            }
        }


        val configBuilder = TAIConfig.Builder()
            .appID(appIDNum)
            .apiParams(params) // Contains ref_text and other params
            .enableVAD(true)
            .vadInterval(3000)
            .vadDBThreshold(20)
            .stopOnVadDetected(true)
            .dataSource(TAIDataSource(true))
        // Both branches set SecretId and SecretKey, and the token is added only when it is
        // non-empty.
        if (!token.isNullOrEmpty()) {
            configBuilder.secretID(secretId)
            configBuilder.secretKey(secretKey)
            configBuilder.token(token)
        } else {
            configBuilder.secretID(secretId)
            configBuilder.secretKey(secretKey)
        }

        // Building the config or constructing the controller can throw. The failure becomes an
        // EvaluationError, and the flow closes before any listener exists.
        try {
            val config: TAIConfig = configBuilder.build()
            taiOralController = TAIOralController(config)
        } catch (e: Exception) {
            val msg = "评测配置失败: ${e.message}"
            Log.e(TAG, "Failed to build TAIConfig or TAIOralController", e)
            send(OralEvaluationEvent.EvaluationError(null, null, null, msg))
            close()
            return@callbackFlow
        }

        // SDK callbacks are plain functions, so each one launches a coroutine in the producer
        // scope in order to call the suspending send.
        val taiListener = object : TAIListener {
            override fun onMessage(msg: String?) {
                launch { send(OralEvaluationEvent.LogMessage("中间结果: $msg")) }
            }

            override fun onVad() {
                launch { send(OralEvaluationEvent.VadDetected) }
            }

            // Parsing and close run in the same coroutine, so the success or error event is
            // offered to the channel before the flow ends.
            override fun onFinish(resultMessage: String?) {
                Log.i(TAG, "TAIListener onFinish CALLED. Message: $resultMessage")
                // 处理最终评测结果
                launch {
                    handleEvaluationResult(resultMessage, null)
                    close()
                }
            }

            // Uses the non-suspending trySend, since this is a plain function. A present
            // RawResponse.result becomes EvaluationSuccess. A missing result or a parse exception
            // becomes EvaluationError carrying the raw message, and a null message becomes
            // EvaluationError without it.
            private fun handleEvaluationResult(message: String?, filePath: String?) {
                if (message != null) {
                    try {
                        val adapter = moshi.adapter(RawResponse::class.java)
                        val rawResponse = adapter.fromJson(message)
                        val resultData = rawResponse?.result
                        if (resultData != null) {
                            trySend(
                                OralEvaluationEvent.EvaluationSuccess(
                                    resultData,
                                    filePath,
                                )
                            )
                        } else {
                            trySend(
                                OralEvaluationEvent.EvaluationError(
                                    null,
                                    null,
                                    message,
                                    "无法解析评测结果(无result)"
                                )
                            )

                        }
                    } catch (e: Exception) {
                        trySend(
                            OralEvaluationEvent.EvaluationError(
                                null,
                                null,
                                message,
                                "评测结果解析异常: ${e.message}"
                            )
                        )
                    }
                } else {
                    trySend(OralEvaluationEvent.EvaluationError(null, null, null, "最终结果为空"))

                }
            }

            // Both exceptions and the raw response are passed into the event so collectors can
            // inspect them. In the summary text, a missing exception message shows as N/A.
            override fun onError(
                request: OralEvaluationRequest?,
                clientException: ClientException?,
                serverException: ServerException?,
                response: String?
            ) {
                Log.e(
                    TAG,
                    "TAIListener onError CALLED. ClientEx: ${clientException?.toString()}, ServerEx: ${serverException?.toString()}, Response: $response"
                )
                val baseMsg =
                    "评测错误: ClientEx=${clientException?.message ?: "N/A"}, ServerEx=${serverException?.message ?: "N/A"}"
                Log.e(TAG, "$baseMsg, Response=$response")
                launch {
                    send(OralEvaluationEvent.EvaluationError(clientException, serverException, response, baseMsg))
                    close() // 发生错误时关闭 Flow
                }
            }

            override fun onVolumeDb(db: Float) {
                launch { send(OralEvaluationEvent.VolumeUpdate(db)) }
            }
        }

        // Only the start and stop of recording are forwarded, and the audio buffers passed to
        // onAudioData are ignored.
        val stateListener = object : OralEvaluationStateListener {
            override fun onStartRecord(request: OralEvaluationRequest?) {
                launch { send(OralEvaluationEvent.RecordingStarted) }

            }

            override fun onStopRecord(request: OralEvaluationRequest?) {
                launch { send(OralEvaluationEvent.RecordingStopped) }
            }

            override fun onAudioData(audioData: ShortArray?, readBufferLen: Int) {
            }
        }

        // If starting throws, the error event and close run in a launched coroutine. The
        // controller is released right away, without waiting for that coroutine.
        try {
            taiOralController?.startOralEvaluation(taiListener, stateListener)
        } catch (e: Exception) {
            Log.e(TAG, "Error starting oral evaluation", e)
            launch {
                send(
                    OralEvaluationEvent.EvaluationError(
                        null,
                        null,
                        null,
                        "启动评测失败: ${e.message}"
                    )
                )
                close()
            }
            releaseController()
        }

        // Suspends the producer until one of the close calls above runs or the collector cancels.
        // The block only logs, so cancellation leaves taiOralController as it is.
        awaitClose {
            Log.d(TAG, "Flow closing.")
        }
    }

    companion object {
        private const val TAG = "StartOralEvalUC"
    }
}
