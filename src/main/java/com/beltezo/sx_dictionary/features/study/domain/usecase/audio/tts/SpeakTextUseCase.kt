package com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts

import com.beltezo.sx_dictionary.features.study.domain.model.tts.CurrentTTSInfo
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSParams
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSStatus

import kotlinx.coroutines.flow.StateFlow

/**
 * TTS朗读功能的业务用例接口
 * 定义了与文本转语音相关的核心操作
 */
interface SpeakTextUseCase {
    /**
     * 执行文本朗读的挂起函数。
     * @param params 包含朗读所需参数的对象 (TTSParams)。
     */
    suspend operator fun invoke(params: TTSParams)

    /**
     * 停止当前正在进行的朗读。
     */
    fun stop()

    /**
     * 释放TTS引擎资源。
     */
    fun shutdown()

    /**
     * 当前TTS引擎的状态流。
     */
    val ttsStatus: StateFlow<TTSStatus>

    /**
     * 当前TTS朗读的信息流。
     */
    val currentTTSInfo: StateFlow<CurrentTTSInfo>
}
