/*
 * Wraps the Android TextToSpeech engine as a singleton speak use case that publishes an engine
 * status and the current utterance through two StateFlows. Construction starts the engine
 * asynchronously, and onInit picks a language and replays the one request that may have been
 * queued meanwhile. Each invoke first takes transient audio focus, then branches on the status,
 * switches language if needed and speaks with QUEUE_FLUSH under a fresh utterance ID. Engine
 * callbacks and focus changes are posted to a main-thread scope and act only when their utterance
 * ID matches the current one, so events from replaced utterances are ignored. Focus is released
 * before each early return of invoke and in most paths that end speech.
 */
package com.beltezo.sx_dictionary.features.study.data.tts

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log

import com.beltezo.sx_dictionary.features.study.domain.model.tts.CurrentTTSInfo
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSParams
import com.beltezo.sx_dictionary.features.study.domain.model.tts.TTSStatus
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.tts.SpeakTextUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Android TTS 명령을 시퀀싱하고 격리하는 TTS 관리자 클래스
 */
@Singleton
class AndroidTextToSpeechManager @Inject constructor(
    @ApplicationContext private val context: Context
) : SpeakTextUseCase, TextToSpeech.OnInitListener, AudioManager.OnAudioFocusChangeListener {

    private val application = context.applicationContext as Application
    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Engine and focus callbacks hop onto the main thread through this scope, so the flows and
     * engine calls are touched from one thread; immediate runs inline when already on main, and
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Stays INITIALIZING until onInit runs; invoke calls in that window are queued rather than
     * spoken.
     */
    private val _ttsStatus = MutableStateFlow(TTSStatus.INITIALIZING)
    override val ttsStatus: StateFlow<TTSStatus> = _ttsStatus.asStateFlow()

    /**
     * An empty CurrentTTSInfo means no utterance is tracked; every progress callback compares its
     * ID against this value's utteranceId.
     */
    private val _currentTTSInfo = MutableStateFlow(CurrentTTSInfo())
    override val currentTTSInfo: StateFlow<CurrentTTSInfo> = _currentTTSInfo.asStateFlow()

    /**
     * Nullable so shutdown can drop the engine; all uses go through safe calls, which then do
     * nothing and yield null.
     */
    private var tts: TextToSpeech? = null
    /**
     * Last locale passed to setLanguage or queued; onInit starts with it, and the
     * LANGUAGE_UNAVAILABLE branch uses it to avoid retrying the same locale.
     */
    private var lastSetLocale: Locale? = null
    /**
     * Holds at most one request made before init finished; a newer one overwrites an older one.
     */
    private var pendingSpeakParams: TTSParams? = null

    companion object {
        private const val TAG = "TTSManager"
    }

    init {
        Log.d(TAG, "Initializing TTSManager, TextToSpeech setup started.")
        // The engine reports readiness later through onInit, possibly after invoke has already
        // been called, which is why INITIALIZING queues requests.
        tts = TextToSpeech(application, this)
        setupProgressListener()
    }

    override fun onInit(status: Int) {
        coroutineScope.launch {
            if (status != TextToSpeech.SUCCESS) {
                Log.e(TAG, "TTS Initialization Failed! Status: $status")
                _ttsStatus.value = TTSStatus.ERROR
            } else {
                Log.i(TAG, "TTS Initialization Successful.")
                // Uses the locale of a request queued during init, otherwise Locale.UK; for
                // example, a Korean request made while initializing sets lastSetLocale to Korean,
                // so the engine starts in Korean.
                val localeToUse = lastSetLocale ?: Locale.UK
                val result = tts?.setLanguage(localeToUse)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e(TAG, "TTS Language '$localeToUse' not supported or missing data.")
                    _ttsStatus.value = TTSStatus.LANGUAGE_UNAVAILABLE
                } else {
                    Log.i(TAG, "TTS Language set to '$localeToUse'. TTS is READY.")
                    _ttsStatus.value = TTSStatus.READY
                    // 초기화 완료 후 대기 중인 speak 요청 처리
                    pendingSpeakParams?.let {
                        Log.d(TAG, "Processing pending speak request after successful init.")
                        invoke(it)
                        pendingSpeakParams = null
                    }
                }
            }
        }
    }

    private fun setupProgressListener() {
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                coroutineScope.launch {
                    Log.d(TAG, "TTS onStart: $utteranceId / Current: ${_currentTTSInfo.value?.utteranceId}")
                    // SPEAKING is set only here, when the engine actually starts the current
                    // utterance, not when speak is called.
                    if (utteranceId == _currentTTSInfo.value?.utteranceId) {
                        _ttsStatus.value = TTSStatus.SPEAKING
                    }
                }
            }

            override fun onDone(utteranceId: String?) {
                coroutineScope.launch {
                    Log.d(TAG, "TTS onDone: $utteranceId / Current: ${_currentTTSInfo.value?.utteranceId}")
                    if (utteranceId == _currentTTSInfo.value?.utteranceId) {
                        _ttsStatus.value = TTSStatus.IDLE
                        // Resetting to empty makes any later callback carrying this ID no longer
                        // match.
                        _currentTTSInfo.value = CurrentTTSInfo()
                        abandonAudioFocus()
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                coroutineScope.launch {
                    Log.e(TAG, "TTS onError (deprecated): $utteranceId")
                    if (utteranceId == _currentTTSInfo.value?.utteranceId) {
                        _ttsStatus.value = TTSStatus.ERROR
                        _currentTTSInfo.value = CurrentTTSInfo()
                    }
                }
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                coroutineScope.launch {
                    Log.e(TAG, "TTS onError: $utteranceId, ErrorCode: $errorCode")
                    if (utteranceId == _currentTTSInfo.value?.utteranceId) {
                        _ttsStatus.value = TTSStatus.ERROR
                        _currentTTSInfo.value = CurrentTTSInfo()
                        abandonAudioFocus()
                    }
                }
            }
        })
    }

    /**
     * Returns once the text is handed to the engine, not when speech ends; completion appears
     * later as status changes from the progress listener.
     */
    override suspend operator fun invoke(params: TTSParams) {
        Log.d(TAG, "invoke called. Text: '${params.text.take(20)}...', Speed: ${params.speed}, Locale: ${params.locale}, Status: ${ttsStatus.value}")

        // Focus is requested before the status is checked. A refused or delayed request is
        // released and the call returns without changing the status.
        if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.w(TAG, "TTS Audio focus not granted. Cannot speak.")
            abandonAudioFocus()
            return
        }

        // INITIALIZING queues, ERROR refuses, LANGUAGE_UNAVAILABLE retries only a new locale,
        // SPEAKING stops the current utterance, and IDLE or READY continue to speak.
        when (ttsStatus.value) {
            TTSStatus.INITIALIZING -> {
                Log.w(TAG, "TTS is initializing. Queuing speak request.")
                pendingSpeakParams = params
                lastSetLocale = params.locale
                abandonAudioFocus()
                return
            }
            // Stop keeps ERROR; only a focus loss or shutdown, which set IDLE, move the status out
            // of it.
            TTSStatus.ERROR -> {
                Log.e(TAG, "TTS is in an error state. Cannot speak.")
                abandonAudioFocus()
                return
            }
            TTSStatus.LANGUAGE_UNAVAILABLE -> {
                Log.w(TAG, "TTS language ${params.locale} is unavailable.")
                // A request in the same locale as the last attempt returns silently, so repeated
                // requests in an unsupported locale do not call setLanguage again.
                if (params.locale != lastSetLocale) {
                    Log.d(TAG, "Attempting to set new language: ${params.locale}")
                    val result = tts?.setLanguage(params.locale)
                    lastSetLocale = params.locale
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(TAG, "New language ${params.locale} still not supported.")
                        _ttsStatus.value = TTSStatus.LANGUAGE_UNAVAILABLE
                        abandonAudioFocus()
                        return
                    }
                    // Any other result, including null when there is no engine, keeps the status
                    // unavailable.
                    if (result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE ||
                        result == TextToSpeech.LANG_AVAILABLE ||
                        result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                    ) {
                        Log.i(TAG, "New language ${params.locale} set successfully. Status is now READY.")
                        _ttsStatus.value = TTSStatus.READY
                    } else {
                        Log.w(TAG, "setLanguage for ${params.locale} returned $result")
                        _ttsStatus.value = TTSStatus.LANGUAGE_UNAVAILABLE
                        abandonAudioFocus()
                        return
                    }
                } else {
                    abandonAudioFocus()
                    return
                }
            }
            TTSStatus.SPEAKING -> {
                Log.d(TAG, "TTS is currently speaking. Stopping current and starting new.")
                // The interrupted utterance's ID is replaced below, so its later callbacks are
                // ignored.
                tts?.stop()
            }
            TTSStatus.IDLE, TTSStatus.READY -> Unit
        }

        // Skipped when the engine already speaks the requested locale; the three availability
        // results form a contiguous range above the negative missing-data and not-supported codes,
        // and a null engine gives null, which is not in the range and leads to the unavailable
        // branch.
        if (tts?.language != params.locale) {
            if (tts?.isLanguageAvailable(params.locale) in TextToSpeech.LANG_AVAILABLE..TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                val result = tts?.setLanguage(params.locale)
                lastSetLocale = params.locale
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e(TAG, "Failed to set language to ${params.locale} even if reported available.")
                    _ttsStatus.value = TTSStatus.LANGUAGE_UNAVAILABLE
                    abandonAudioFocus()
                    return
                }
                Log.d(TAG, "TTS Language set to ${params.locale}")
            } else {
                Log.w(TAG, "Target language ${params.locale} is not available for speaking.")
                _ttsStatus.value = TTSStatus.LANGUAGE_UNAVAILABLE
                abandonAudioFocus()
                return
            }
        }

        // Rate and pitch are engine-wide settings, applied before each speak, so they also persist
        // for later utterances.
        tts?.setSpeechRate(params.speed)
        tts?.setPitch(params.pitch)

        // For text "apple" at speed 1.0 this gives "utt_", the text hash, "_1.0_" and the current
        // milliseconds; the timestamp keeps IDs distinct when the same text is spoken again at the
        // same speed.
        val utteranceId = "utt_${params.text.hashCode()}_${params.speed}_${System.currentTimeMillis()}"
        // Stored before speak so the progress callbacks, which compare against it, recognize this
        // utterance.
        _currentTTSInfo.value = CurrentTTSInfo(params.text, params.speed, utteranceId)

        Log.d(TAG, "Attempting to speak with utteranceId: $utteranceId")

        // QUEUE_FLUSH drops anything still queued in the engine, so only the newest request plays.
        val result = tts?.speak(params.text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)

        if (result == TextToSpeech.ERROR) {
            Log.e(TAG, "TTS speak call failed for utteranceId: $utteranceId")
            _ttsStatus.value = TTSStatus.ERROR
            _currentTTSInfo.value = CurrentTTSInfo()
            abandonAudioFocus()
        } else {
            Log.d(TAG, "TTS speak call successful for utteranceId: $utteranceId. Waiting for onStart.")
        }
    }

    /**
     * The work is launched on the scope, so state may not yet be reset when stop returns.
     */
    override fun stop() {
        coroutineScope.launch {
            Log.d(TAG, "stopTTS called.")
            // The engine is always stopped. ERROR, INITIALIZING and
            // LANGUAGE_UNAVAILABLE are kept so that stop does not hide a state that blocks
            // speaking.
            tts?.stop()
            _currentTTSInfo.value = CurrentTTSInfo()
            abandonAudioFocus()
            if (ttsStatus.value != TTSStatus.ERROR &&
                ttsStatus.value != TTSStatus.INITIALIZING &&
                ttsStatus.value != TTSStatus.LANGUAGE_UNAVAILABLE
            ) {
                _ttsStatus.value = TTSStatus.IDLE
            }
        }
    }

    /**
     * After this the engine is gone and the status is IDLE; a later invoke passes the status check
     * but ends in LANGUAGE_UNAVAILABLE at the availability check, since the null engine yields
     * null.
     */
    override fun shutdown() {
        Log.d(TAG, "TTSManager shutdown. Releasing TextToSpeech engine.")
        coroutineScope.launch {
            tts?.stop()
            abandonAudioFocus()
            tts?.shutdown()
            tts = null
            _ttsStatus.value = TTSStatus.IDLE
        }
    }

    /**
     * 오디오 포커스를 요청
     */
    private fun requestAudioFocus(): Int {
        // Marks the audio as spoken accessibility assistance so the system can treat it as speech
        // rather than media.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // Asks for transient focus that lets other players duck; a delayed grant would later reach
        // onAudioFocusChange as a gain, which only logs.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(this)
            .build()

        return audioManager.requestAudioFocus(focusRequest)
    }

    /**
     * 오디오 포커스를 해제합니다.
     */
    private fun abandonAudioFocus() {
        // Builds a new request with default attributes, the same gain type and this listener,
        // rather than reusing the object from requestAudioFocus.
        val audioAttributes = AudioAttributes.Builder().build()
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(this)
            .build()
        audioManager.abandonAudioFocusRequest(focusRequest)
        Log.d(TAG, "TTS Audio focus abandoned.")
    }

    /**
     * 오디오 포커스 변경을 처리합니다.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Posted to the same main scope as the engine callbacks, so focus handling and progress
        // updates do not run concurrently.
        coroutineScope.launch {
            when (focusChange) {
                // On a permanent or a transient loss the speech is cleared and focus is released,
                // leaving the manager IDLE; the speech does not resume when focus comes back.
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.w(TAG, "TTS AudioFocus: Loss ($focusChange). Stopping playback.")
                    tts?.stop()
                    _ttsStatus.value = TTSStatus.IDLE
                    _currentTTSInfo.value = CurrentTTSInfo()
                    abandonAudioFocus()
                }
                // Ducking and regaining focus only log; speech, status and focus are left
                // unchanged.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Log.i(TAG, "TTS AudioFocus: Loss Transient Can Duck. Lowering volume (TTS usually doesn't support this directly).")
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Log.i(TAG, "TTS AudioFocus: Gain. Resuming (if applicable).")
                }
            }
        }
    }
}
