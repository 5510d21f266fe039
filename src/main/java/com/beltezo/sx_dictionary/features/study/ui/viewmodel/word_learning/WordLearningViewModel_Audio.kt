/*
 * These extension functions run the word-learning screen's audio: they mirror WordAudioManager
 * state into `_uiState`, play word audio with a TTS fallback, read example sentences aloud, and
 * drive one oral-evaluation session at a time. A user tap goes to `onOralEvaluationAction`, which
 * either stops the session or calls `startOralEvaluation`. `startOralEvaluation` checks the TAI
 * credentials, clears the previous result and collects the use case's event flow in
 * `oralEvaluationJob`, passing each event to `handleOralEvaluationEvent`. On a success, error or
 * cancelled event, the handler sets the READ step status, may log a stat and update progress, and
 * then reports completion after a short delay. The SDK listener streams PCM samples into a cache
 * file on `recordingExecutor`, and the two cleanup functions either convert that file to WAV and
 * publish its path or delete it. The functions share `_isEvaluatingAudio`, `oralEvaluationJob`,
 * `recordingDataOutputStream` and `currentRecordingFilePath`.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.ProgressUpdatePolicy
import com.beltezo.sx_dictionary.features.study.domain.model.StepStatus
import com.beltezo.sx_dictionary.features.study.domain.model.read.OralEvaluationEvent
import com.beltezo.sx_dictionary.features.study.domain.model.read.SoeSentenceResult
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSParams
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase
import com.tencent.cloud.soe.audio.utils.WavCache
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 监听 WordAudioManager 的状态流，并同步更新到 UI State。
 */
internal fun WordLearningViewModel.collectAudioManagerState() {
    // Each index the manager emits is copied into the UI state, so the highlighted part follows
    // playback; both collectors run until viewModelScope is cancelled.
    wordAudioManager.currentlyPlayingPartIndex
        .onEach { index ->
            _uiState.update { it.copy(currentlyPlayingPartIndex = index) }
        }
        .launchIn(viewModelScope)

    // A null emission is ignored; a non-null error is shown, and a separate coroutine sets the
    // error field back to null 3000 ms later.
    wordAudioManager.audioErrorFlow
        .onEach { error ->
            if (error != null) {
                _uiState.update { it.copy(error = error) }
                viewModelScope.launch {
                    delay(3000)
                    _uiState.update { it.copy(error = null) }
                }
            }
        }
        .launchIn(viewModelScope)

    Log.d("WordLearningVM", "Started collecting WordAudioManager state.")
}

internal fun WordLearningViewModel.stopAudioPlaybackOnExit() {
    Log.d("WordLearningVM", "stopAudioPlaybackOnExit called.")
    // Only the manager's current sequence is stopped, with the reason string passed along; TTS
    // started through speakTextUseCase is not touched here.
    wordAudioManager.stopCurrentSequence("Screen exited")
}

/**
 * 播放单词音频，服务器失败时使用 TTS 作为降级方案。
 */
internal fun WordLearningViewModel.playCurrentWordAudioWithFallback(speed: Float = 1.0f) {
    // A currentWordId of -1 means no word is loaded, and the guard below returns without playing
    // anything in that case.
    val wordId = _uiState.value.currentWordId
    val wordText = _uiState.value.currentWordData?.word

    if (wordId == -1 || wordText.isNullOrEmpty()) {
        Log.w("WordLearningVM", "playCurrentWordAudioWithFallback: 无法播放，缺少单词ID或文本。")
        return
    }
    // 将遥控器指令直接委托给 WordAudioManager
    wordAudioManager.playWord(wordId) { success ->
        if (!success) {
            Log.w("WordLearningVM", "服务器音频播放失败，回退到 TTS。Word: '$wordText'")
            viewModelScope.launch {
                speakTextUseCase(TTSParams(wordText, speed, Locale.US))
            }
        } else {
            Log.d("WordLearningVM", "服务器音频播放成功。")
        }
    }
}

/**
 * 处理用户点击的例句录音按钮。
 */
internal fun WordLearningViewModel.onExampleRecord(example: ExampleDTO) {
    // Only logs the sentence; no recording is started from here.
    Log.d("WordLearningVM", "onExampleRecord: ${example.english}")
}

/**
 * 处理用户点击的例句播放按钮。
 */
internal fun WordLearningViewModel.onExamplePlay(example: ExampleDTO) {
    Log.d("WordLearningVM", "onExamplePlay called for: ${example.english}")
    viewModelScope.launch {
        // Example sentences always go through TTS at speed 1.0f, never through WordAudioManager.
        speakTextUseCase(TTSParams(example.english, 1.0f, Locale.US))
    }
}

/**
 * 处理用户点击的例句慢速播放按钮。
 */
internal fun WordLearningViewModel.onExampleSlowPlay(example: ExampleDTO) {
    Log.d("WordLearningVM", "onExampleSlowPlay called for: ${example.english}")
    viewModelScope.launch {
        // Same as the normal play path but at speed 0.5f.
        speakTextUseCase(TTSParams(example.english, 0.5f, Locale.US))
    }
}

/**
 * 停止当前的 TTS 播放。
 */
internal fun WordLearningViewModel.stopCurrentTTS() {
    Log.d("WordLearningVM", "UI requested to stop TTS.")
    speakTextUseCase.stop()
}


/**
 * Acts as a toggle: with no word data it shows an error for 2000 ms and returns; otherwise
 * `_isEvaluatingAudio` decides whether to stop the running session or start a new one for the
 * current word text.
 */
internal fun WordLearningViewModel.onOralEvaluationAction() {
    val currentWord = _uiState.value.currentWordData
    if (currentWord == null) {
        // 显示提示
        _uiState.update { it.copy(error = "请先加载一个单词") }
        viewModelScope.launch {
            delay(2000)
            _uiState.update { it.copy(error = null) }
        }
        return
    }

    if (_isEvaluatingAudio.value) {
        stopOralEvaluation()
    } else {
        startOralEvaluation(currentWord.word) // 使用当前单词文本
    }
}

/**
 * 处理来自 StartOralEvaluationUseCase 的事件流。
 */
private fun WordLearningViewModel.handleOralEvaluationEvent(event: OralEvaluationEvent) {

    // 在事件处理开始时，捕获所有“快照”
    val learningItem = currentLearningItem
    // `stopAndGetDuration()` runs for every event, including volume updates, but its value is only
    // used when the event is final.
    val config = currentConfig
    val durationMillis = stopAndGetDuration()

    Log.d("WordLearningVM", "Handling OralEvaluationEvent: ${event.javaClass.simpleName} for item: $learningItem")

    when (event) {
        is OralEvaluationEvent.Preparing -> {
            // Preparing and RecordingStarted both set the evaluating flag, so a second tap on the
            // action is routed to stop instead of start.
            _isEvaluatingAudio.value = true
            _oralEvaluationLog.value += "评测准备中...\n"
        }
        is OralEvaluationEvent.RecordingStarted -> {
            _isEvaluatingAudio.value = true
            _oralEvaluationLog.value += "录音开始...\n"
        }
        is OralEvaluationEvent.RecordingStopped -> {
            // 仅更新日志。最终状态将由 EvaluationSuccess/Error 决定。
            _oralEvaluationLog.value += "...录音结束，等待服务器结果\n"
        }
        is OralEvaluationEvent.VadDetected -> {
            // 仅输出日志
            _oralEvaluationLog.value += "系统检测到静音...\n"
        }
        is OralEvaluationEvent.VolumeUpdate -> {
            // Volume events only update currentVolumeDb and add nothing to the log.
            _uiState.update { it.copy(currentVolumeDb = event.db) }
        }
        is OralEvaluationEvent.EvaluationSuccess -> {
            // On success the flag clears, and the result, recording path and formatted text are
            // written in one state update; `_oralEvaluationLog` gets no entry here.
            _isEvaluatingAudio.value = false
            _uiState.update {
                it.copy(
                    latestEvaluationResult = event.result,
                    lastUserRecordingPath = event.userRecordingPath,
                    // 在这里一次性赋值
                    evaluationDisplayLog = formatEvaluationResultForDisplay(event.result)

                )
            }
        }
        is OralEvaluationEvent.EvaluationError -> {
            _isEvaluatingAudio.value = false
            // The error message is stored for display and also appended to the running log.
            _oralEvaluationError.value = event.errorMessage
            _oralEvaluationLog.value += "评测错误: ${event.errorMessage}\n"
        }
        is OralEvaluationEvent.EvaluationCancelled -> {
            // 副作用：更新UI状态显示
            _isEvaluatingAudio.value = false
            _oralEvaluationError.value = "评测已取消"
            _oralEvaluationLog.value += "评测已取消。\n"
        }
        is OralEvaluationEvent.Idle -> {
            // Idle only clears the flag; it is not a final event, so no step status or completion
            // report follows.
            _isEvaluatingAudio.value = false
        }
        is OralEvaluationEvent.LogMessage -> {
            // 直接追加日志消息
            _oralEvaluationLog.value += "${event.message}\n"
        }
    }


    // --- 统一处理所有基于结果的逻辑 ---
    val isFinalStateEvent = event is OralEvaluationEvent.EvaluationSuccess || event is OralEvaluationEvent.EvaluationError || event is OralEvaluationEvent.EvaluationCancelled

    // Only success, error and cancelled events count as final, and each one reaches the step
    // update and completion report below.
    if (isFinalStateEvent) {
        // 确定评测是否“成功”
        val activityWasSuccessful = event is OralEvaluationEvent.EvaluationSuccess && event.result.pronAccuracy >= 30.0

        // 更新 READ 步骤的状态 (DONE 或 FAILED)
        val stepStatus = if (activityWasSuccessful) StepStatus.DONE else StepStatus.FAILED
        // Success needs both a success event and pronAccuracy of at least 30.0: 30.0 gives DONE,
        // 29.9 gives FAILED, and error or cancellation always give FAILED.
        updateStepStatus(LearningStep.READ, stepStatus)


        // 只有当学习项可被跟踪且配置存在时才处理数据
        if (learningItem != null && learningItem.isTrackable && config != null) {
            // 评测成功且策略允许时才记录
            // A null cycle id skips the stat and progress update, but the completion report below
            // is still produced.
            val safeCycleId = currentWordCycleId // 防御
            // A stat is logged only for a success event, under a policy other than NONE. Failed
            // evaluations below the 30.0 threshold still count as success events here.
            if (event is OralEvaluationEvent.EvaluationSuccess && progressUpdatePolicy != ProgressUpdatePolicy.NONE && safeCycleId != null) {
                // Accuracy on a 0–100 scale becomes a 0–1 score, e.g. 85.0 becomes 0.85.
                val recallScore = event.result.pronAccuracy / 100.0

                viewModelScope.launch {
                    // `courseId!!` throws inside this coroutine if the item has no course. The
                    // duration comes from a fresh `stopAndGetDuration()` call divided by 1000 with
                    // integer division, so 2999 ms is stored as 2 seconds.
                    statsRepository.logStat(
                        subUserId = learningItem.subUserId,
                        courseId = learningItem.courseId!!,
                        wordId = learningItem.wordId,
                        activityTypeId = LearningStep.READ.activityTypeId,
                        score = recallScore,
                        completionStatus = _uiState.value.currentFamiliarity,
                        activityTime = System.currentTimeMillis(),
                        duration = (stopAndGetDuration() / 1000).toInt(),
                        cycleId = safeCycleId
                    )
                    // Progress is written right away only under REALTIME, and only after logStat
                    // returns, because both calls run in order in the same coroutine.
                    if (progressUpdatePolicy == ProgressUpdatePolicy.REALTIME) {
                        Log.d("WordLearningVM", "Policy is REALTIME. Updating final progress immediately after reading.")
                        // isCycle 为 false，因为这是步骤中间
                        updateWordProgressUseCase(
                            UpdateWordProgressUseCase.Params(
                                learningItem, learningItem.wordId, activityWasSuccessful, recallScore, false, config
                            )
                        )
                    }
                }
            }
        } else {
            // 记录为何不记录数据，方便调试
            Log.w("WordLearningVM", "Evaluation ended, but cannot process data: Invalid context (item, trackable, or config).")
        }

        // 无论成功失败，最终都要告知指挥官本次任务已完成

        reportActivityCompletion(activityWasSuccessful, durationMillis)
    }
}

// 辅助函数：集中处理任务完成事件的上报

private fun WordLearningViewModel.reportActivityCompletion(wasSuccessful: Boolean, durationMillis: Long) {
    // The word id falls back to the UI state when no learning item is set; -1 means no word, and
    // nothing is reported.
    val wordId = currentLearningItem?.wordId ?: _uiState.value.currentWordId
    if (wordId == -1) return
    // 使用viewModelScope来启动一个协程，以便我们能使用delay
    viewModelScope.launch {
        // 短暂的延迟后再上报
        delay(800)

        Log.i("WordLearningVM", "Oral evaluation activity completed for word $wordId. Reporting to commander with success=$wasSuccessful.")
        // 埋点日志
        Log.i("StudyFlowLog", "Oral evaluation activity completed for word $wordId. Reporting to commander with success=$wasSuccessful.")
        // Emitted 800 ms after the final event, carrying the READ step and the duration captured
        // when the handler started.
        _activityCompletedEvent.emit(
            ActivityCompletionInfo(
                wordId = wordId,
                activity = LearningStep.READ,
                wasSuccessful = wasSuccessful,
                durationMillis = durationMillis
            )
        )
    }
}

// 获取临时凭证
internal fun WordLearningViewModel.fetchTemporaryTaiCredentials() {
    // Each Resource emission keeps `_isFetchingTaiCredentials` in step: Loading clears any shown
    // error, Success stores the data, and Error drops the stored credentials.
    taiCredentialsRepository.fetchTemporaryCredentials()
        .onEach { credentialResource ->
            when (credentialResource) {
                is Resource.Loading -> {
                    _isFetchingTaiCredentials.value = true
                    _uiState.update { it.copy(error = null) }
                    Log.d("WordLearningVM", "Fetching TAI credentials...")
                }
                is Resource.Success -> {
                    _isFetchingTaiCredentials.value = false
                    // `data` is read with a safe call, so a success with null data leaves no
                    // credentials, and the next start triggers another fetch.
                    _taiServerCredentials.value = credentialResource.data
                    Log.i("WordLearningVM", "Successfully fetched TAI credentials. AppId: ${credentialResource.data?.appId}")
                }
                is Resource.Error -> {
                    _isFetchingTaiCredentials.value = false
                    _taiServerCredentials.value = null // 清除旧凭证
                    val errorMsg = "获取TAI凭证失败: ${credentialResource.message}"
                    Log.e("WordLearningVM", errorMsg)
                    // 这个错误应该显示给用户，告知他们评测无法进行
                    _uiState.update { it.copy(error = errorMsg) }
                }
            }
        }.launchIn(viewModelScope)
}


/**
 * 实际启动口语评测的逻辑 (在获取到有效凭证后调用)。
 */
private fun WordLearningViewModel.startOralEvaluation(refTextToEvaluate: String) {
//__________________________快照防御检查开始______________________
    // A second start while evaluating is ignored.
    if (_isEvaluatingAudio.value) {
        // Repeated starts are ignored while the flag is set; `onOralEvaluationAction` already
        // routes that case to stop.
        Log.w("WordLearningVM", "Already evaluating, cannot start again.")
        return
    }
    //  在所有检查之前，立即拷贝一份引用到局部常量中
    val currentTaiCredentials = _taiServerCredentials.value
    // The local copy is used for both null checks and inside the launched coroutine, so a fetch
    // that replaces `_taiServerCredentials` in the meantime cannot change the values passed to the
    // SDK.
    Log.d("WordLearningVM", "Starting serverResponse: $currentTaiCredentials")
    // 检查TAI凭证
    if (currentTaiCredentials == null) {
        Log.e("WordLearningVM", "TAI credentials not available. Cannot start evaluation.")
        val errorMsg = "评测凭证未准备好，请稍后重试或检查网络。"
        _uiState.update { it.copy(error = errorMsg) }

        // The fetch only refills the credentials; evaluation does not start by itself once they
        // arrive, so the user has to trigger it again.
        fetchTemporaryTaiCredentials() // 主动尝试重新获取

        return // 凭证无效，直接返回
    }

    Log.i("TAI_APP_ID_DEBUG", "AppId from Server: '${currentTaiCredentials.appId}' (Raw String)")

    Log.d("WordLearningVM", "Attempting to start oral evaluation via UseCase for text: $refTextToEvaluate")
    val actualSdkCredentials = currentTaiCredentials.credentials // 从服务器凭证中获取SDK凭证部分

    // Unlike a missing credential object, incomplete nested credentials do not trigger a refetch.
    if (actualSdkCredentials == null) {
        Log.e("WordLearningVM", "TAI credentials (actualSdkCredentials) object within TAIAuthResponse is null.")
        val errorMsg = "内部评测凭证数据不完整。"
        _uiState.update { it.copy(error = errorMsg) } // 显示错误给用户
        return
    }

    //  设置初始UI状态，并清空上一次的结果
    _oralEvaluationLog.value = "准备开始评测...\n"
    _oralEvaluationError.value = null
    // Clearing the last result and recording path before launching means only this session's
    // success event can fill them again.
    _uiState.update {
        it.copy(
            latestEvaluationResult = null,
            lastUserRecordingPath = null,
            evaluationDisplayLog = ""
        )
    }

    // Cancelling the old job first keeps two event flows from feeding `handleOralEvaluationEvent`
    // at the same time.
    oralEvaluationJob?.cancel()

    //  调用UseCase，收集评测事件流
    oralEvaluationJob = viewModelScope.launch {
        // 将凭证传递给 startOralEvaluationUseCase，由其配置SDK

        Log.d("WordLearningVM", "Starting oral evaluation with UseCase.")
        // 主要的启动方式
        startOralEvaluationUseCase(
            refText = refTextToEvaluate,     // 来自参数
            appId = currentTaiCredentials.appId,
            secretId = actualSdkCredentials.tmpSecretId,
            secretKey = actualSdkCredentials.tmpSecretKey,
            token = actualSdkCredentials.token
        ).collect { event ->
            Log.d("WordLearningVM", "Received OralEvaluationEvent: ${event.javaClass.simpleName}")
            // Events are handled one at a time, in flow order, inside the collecting coroutine.
            handleOralEvaluationEvent(event) // 调用事件处理函数
        }
    }
}


/**
 * 停止口语评测。
 */
private fun WordLearningViewModel.stopOralEvaluation() {
    Log.d("WordLearningVM", "User requested to stop oral evaluation.")
    // There are three cases: a live controller is asked to stop, a missing controller while
    // evaluating forces the flag off, and otherwise nothing happens.
    val controller = startOralEvaluationUseCase.getController()
    if (controller != null && _isEvaluatingAudio.value) {
        // The flag stays true here; it clears when the flow later delivers a final event.
        stopOralEvaluationUseCase(controller)
        _oralEvaluationLog.value += "正在停止评测，请稍候...\n"
    } else if (controller == null && _isEvaluatingAudio.value) {
        Log.w("WordLearningVM", "Stop requested, but controller is null while _isEvaluatingAudio is true. Forcing UI state update.")
        // In the forced path no final event reaches the handler, so the READ step is not updated
        // and no completion is reported.
        _isEvaluatingAudio.value = false
        _oralEvaluationError.value = "评测控制器丢失，已强制停止。"
        oralEvaluationJob?.cancel() // 确保Job也被清理
    } else {
        Log.d("WordLearningVM", "Stop requested, but not currently evaluating or controller is null.")
    }
}

/**
 * 取消口语评测。
 */
internal fun WordLearningViewModel.cancelOralEvaluation() {
    Log.d("WordLearningVM", "Attempting to cancel oral evaluation via UseCase.")
    // The job is cancelled before the use case, so events the SDK sends afterwards are not
    // collected and never reach the step update or the completion report.
    oralEvaluationJob?.cancel() // 取消Job，这会导致UseCase中的flow收集器尝试取消
    cancelOralEvaluationUseCase(startOralEvaluationUseCase.getController())
    _isEvaluatingAudio.value = false
    // The log is replaced rather than appended, which drops the earlier session's lines.
    _oralEvaluationLog.value = "评测已取消。\n"
    _oralEvaluationError.value = "评测已取消"
    _uiState.update { it.copy(lastUserRecordingPath = null) }
}

/**
 * 格式化评测结果以供显示。
 */
internal fun WordLearningViewModel.formatEvaluationResultForDisplay(result: SoeSentenceResult?): String {
    // A null result returns a fixed message instead of an empty string.
    if (result == null) return "无有效评测结果。"
    val sb = StringBuilder()
    // `"%.1f".format` uses the default locale with one decimal, e.g. 72.46 becomes 72.5; some
    // locales print a comma as the decimal mark.
    sb.append("总建议得分: ${"%.1f".format(result.suggestedScore)}\n")
    sb.append("准确度: ${"%.1f".format(result.pronAccuracy)}\n")
    sb.append("流利度: ${"%.1f".format(result.pronFluency)}\n")
    sb.append("完整度: ${"%.1f".format(result.pronCompletion)}\n")
    sb.append("单词详情:\n")
    // A null word list or phone list skips that section; a missing reference word prints as empty
    // and a missing letter prints as "?".
    result.words?.forEach { wordDetail ->
        sb.append("  单词: ${wordDetail.word} (参考: ${wordDetail.referenceWord ?: ""}), ")
        sb.append("准确度: ${"%.1f".format(wordDetail.pronAccuracy)}\n")
        wordDetail.phoneInfos?.forEach { phoneDetail ->
            sb.append("    音素: ${phoneDetail.phone} (对应字母: ${phoneDetail.referenceLetter ?: "?"}), 准确度: ${"%.1f".format(phoneDetail.pronAccuracy)}\n")
        }
    }
    return sb.toString()
}

/**
 * 播放用户最近一次录制的口语评测音频。
 */
internal fun WordLearningViewModel.playUserRecording() {
    Log.d("WordLearningVM", "playUserRecording() CALLED.")
    // The path is set by a success event or by `cleanupRecordingAfterSuccess`, and cancel and
    // error cleanup set it to null.
    val recordingPath = _uiState.value.lastUserRecordingPath
    if (!recordingPath.isNullOrEmpty()) {
        wordAudioManager.playLocalAudioFile(recordingPath)
    } else {
        Log.w("WordLearningVM", "No user recording path available to play.")
        val errorMsg = "没有可播放的录音"
        _uiState.update { it.copy(error = errorMsg) }
        // Like other transient errors, this one clears itself after 2000 ms.
        viewModelScope.launch {
            delay(2000); _uiState.update { it.copy(error = null) }
        }
    }
}
/**
 * 播放用户点击的单词或音素。
 * @param part 要播放的单词或音素文本。
 */
internal fun WordLearningViewModel.playClickedPart(part: String) {
    val wordData = _uiState.value.currentWordData
    // The full word data goes to the manager with the clicked text; without word data the click is
    // only logged.
    if (wordData != null) {
        // 将遥控器指令直接委托给 WordAudioManager
        wordAudioManager.playClickedPartNonWaiting(part, wordData)
    } else {
        Log.w("WordLearningVM", "Cannot play clicked part: Word data is null.")
    }
}

internal fun WordLearningViewModel.onPlayPhoneticSymbol(phoneticSymbol: String) {
    // The symbol is passed straight to the manager, with no check for a loaded word.
    wordAudioManager.playPhoneticSymbol(phoneticSymbol)
}

// --- 实现 OralEvaluationStateListener 接口 ---
internal fun WordLearningViewModel.createOralEvaluationStateListener(): OralEvaluationStateListener {
    return object : OralEvaluationStateListener {
        /**
         * Recording start sets the same flag and log line as the RecordingStarted event and opens
         * the PCM file named after the current word id.
         */
        override fun onStartRecord(request: OralEvaluationRequest) {
            Log.i("WordLearningVM", "OralEvaluationStateListener onStartRecord")
            _isEvaluatingAudio.value = true
            _oralEvaluationLog.value += "录音开始...\n"
            // 开始录制音频
            startSavingRecording(_uiState.value.currentWordId) // 传递 wordId 用于文件命名
        }
        override fun onStopRecord(request: OralEvaluationRequest) {
            Log.i("WordLearningVM", "OralEvaluationStateListener onStopRecord")
            _oralEvaluationLog.value += "...录音结束\n"
        }

        override fun onAudioData(audioData: ShortArray?, readBufferLen: Int) {
            // Samples are written only while a stream is open. `copyOf(readBufferLen)` takes a
            // snapshot trimmed to the valid length for the background task to write later.
            if (audioData != null && recordingDataOutputStream != null) {
                // 只取有效长度的数据
                val samplesToWrite = audioData.copyOf(readBufferLen)
                // 在后台线程执行文件写入
                recordingExecutor.execute {
                    // The stream is read again when the task runs, so a write queued after a
                    // cleanup has set it to null is skipped.
                    recordingDataOutputStream?.let { stream ->
                        WavCache.savePcmData(stream, samplesToWrite, samplesToWrite.size)
                    }
                }
            }
        }
    }
}

// --- 录音管理方法 ---
internal fun WordLearningViewModel.startSavingRecording(wordId: Int) {
    // For example, word 42 is recorded to `recordings/user_recording_word_42_<millis>.pcm` under
    // the app cache directory.
    val fileName = "user_recording_word_${wordId}_${System.currentTimeMillis()}.pcm"
    // 将文件保存在应用的缓存目录
    val recordingsDir = File(context.cacheDir, "recordings")
    if (!recordingsDir.exists()) {
        // The result of mkdirs is not checked; if the directory cannot be made, the failure shows
        // up in the file creation below.
        recordingsDir.mkdirs()
    }
    currentRecordingFilePath = File(recordingsDir, fileName).absolutePath
    Log.d("WordLearningVM", "Recording to: $currentRecordingFilePath")

    try {
        // If creating the file fails, the path is set to null, so later cleanup neither converts
        // nor deletes a file.
        recordingDataOutputStream = WavCache.creatPmcFileByPath(recordingsDir.absolutePath, fileName)
    } catch (e: Exception) {
        Log.e("WordLearningVM", "Failed to create recording file", e)
        currentRecordingFilePath = null
    }
}


internal fun WordLearningViewModel.cleanupRecordingAfterSuccess() {
    // 1. 捕获当前的 PCM 文件路径
    val pcmPath = currentRecordingFilePath

    // 2. 在后台线程执行所有耗时操作
    recordingExecutor.execute {
        // The stream is closed before conversion, so the WAV is built from the finished PCM file.
        WavCache.closeDataOutputStream(recordingDataOutputStream)
        recordingDataOutputStream = null

        if (pcmPath != null) {
            // 这个耗时操作现在完全在后台线程中
            val wavResult = WavCache.makePCMFileToWAVFile(File(pcmPath).parent, File(pcmPath).name)
            Log.i("WordLearningVM", "User recording saved and converted to WAV: $wavResult")

            // 3. 将转换结果更新到UI状态中
            _uiState.update { it.copy(lastUserRecordingPath = wavResult.toString()) }

            // 4. 将 currentRecordingFilePath 重置为 null，为下一次录音做准备
            currentRecordingFilePath = null
        }
    }
}


internal fun WordLearningViewModel.cleanupRecordingResourcesOnError() {
    // 将资源清理移到后台线程
    recordingExecutor.execute {
        WavCache.closeDataOutputStream(recordingDataOutputStream)
        recordingDataOutputStream = null
        // Unlike the success path, the file path is read when the task runs rather than when it is
        // queued.
        if (currentRecordingFilePath != null) {
            try {
                File(currentRecordingFilePath!!).delete()
            } catch (e: Exception) {
                Log.e("WordLearningVM", "Error deleting PCM on error", e)
            }
            currentRecordingFilePath = null
        }
    }
// 清除录音路径，避免误播放
    _uiState.update { it.copy(lastUserRecordingPath = null) }
}
