/*
 * Plays word-study audio: whole-word pronunciations, single word parts, phonetic symbols, raw
 * feedback sounds, and two timed sequences that step through a word's parts and then the whole
 * word. URLs come from use cases and the pronunciation repository. Non-blank word and part URLs
 * are memoised in two maps for the singleton's lifetime. All work runs in one Main-dispatched
 * supervisor scope, and at most one sequence job is tracked; each start call cancels the previous
 * sequence before launching a new one. Progress is published through currentlyPlayingPartIndex for
 * highlighting, failures go to audioErrorFlow as text, and release() cancels the scope so later
 * launches in it never run their bodies.
 */
package com.beltezo.sx_dictionary.features.study.audio

import android.content.Context
import android.util.Log
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.core.audio.AudioPlayer
import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.domain.repository.PronunciationRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordAudioUrlUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.audio.GetWordPartAudioUrlUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance is shared app-wide, so the caches, scope and sequence job are shared by every
 * screen that injects it. playWord takes its player from audioPlayerProvider. The sequences, URL
 * playback and raw sounds all use the injected audioPlayer, which is also the player that
 * stopCurrentSequence and release act on.
 */
@Singleton
class WordAudioManager @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val audioPlayer: AudioPlayer,
    private val getWordAudioUrlUseCaseProvider: Provider<GetWordAudioUrlUseCase>,
    private val getWordPartAudioUrlUseCase: GetWordPartAudioUrlUseCase,
    private val pronunciationRepository: PronunciationRepository,
    private val audioPlayerProvider: Provider<AudioPlayer>
) {
    private val TAG = "WordAudioManager"

    /**
     * Keyed by word id. Only non-blank URLs are stored, so a null or blank result is fetched again
     * on the next request. Entries are never evicted.
     */
    private val wordAudioUrlCache = ConcurrentHashMap<Int, String>()
    /**
     * Keyed by "wordId-part", e.g. word 42 with part "ab" gives "42-ab", so the same part text
     * under different words is cached separately.
     */
    private val partAudioUrlCache = ConcurrentHashMap<String, String>()

    /**
     * Runs on the Main dispatcher by default; SupervisorJob keeps one failed child from cancelling
     * its siblings or the scope.
     */
    private val audioScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds the running PHON_SPELL or BREAKDOWN sequence, or null. It is cleared by
     * stopCurrentSequence, and by the sequence's own finally block only while it still refers to
     * that sequence.
     */
    private var audioSequenceJob: Job? = null

    /**
     * -1 means no part is highlighted. During a sequence it holds the zero-based index of the part
     * being played, and it falls back to -1 between parts and at the end.
     */
    private val _currentlyPlayingPartIndex = MutableStateFlow(-1)
    val currentlyPlayingPartIndex: StateFlow<Int> = _currentlyPlayingPartIndex.asStateFlow()

    /**
     * There is no replay, so a message reaches only collectors subscribed at the moment it is
     * emitted.
     */
    private val _audioErrorFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val audioErrorFlow: SharedFlow<String> = _audioErrorFlow.asSharedFlow()

    /**
     * Fetches the word's URL through the cache and plays it to completion on a player from
     * audioPlayerProvider, then reports the outcome. An id of -1 is rejected synchronously with
     * false before any coroutine starts.
     */
    fun playWord(wordId: Int, onComplete: (Boolean) -> Unit) {
        Log.d(TAG, "请求播放单词音频 (带回调): Word ID: $wordId")
        if (wordId == -1) {
            Log.w(TAG, "无效的 Word ID (-1)，回调播放失败。")
            onComplete(false)
            return
        }
        audioScope.launch {
            var success = false
            try {
                val url = getWordAudioUrlWithCache(wordId)
                if (!url.isNullOrBlank()) {
                    Log.d(TAG, "获取到单词音频 URL: $url, 准备播放...")
                    success = audioPlayerProvider.get().playAudioAndWait(url)
                    if (!success) {
                         Log.w(TAG, "playAudioAndWait 返回 false，表示播放失败。URL: $url")
                    }
                } else {
                    Log.w(TAG, "未找到单词音频 URL: Word ID: $wordId. 播放失败。")
                    onComplete(false)
                    return@launch
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled; any other error
                // leaves success false.
                if (e is CancellationException) {
                    Log.i(TAG, "播放单词 $wordId 的协程被取消。")
                    throw e
                } else {
                    Log.e(TAG, "播放单词音频时出错: Word ID: $wordId", e)
                }
            } finally {
                // When the coroutine was cancelled (for example by release()), the callback is
                // skipped entirely.
                if (isActive) {
                    onComplete(success)
                }
            }
        }
    }

    /**
     * Fire-and-forget variant: the result is only logged.
     */
    fun playWordNonWaiting(wordId: Int) {
        playWord(wordId) { result ->
            Log.d(TAG, "playWordNonWaiting 完成。Word ID: $wordId, 结果: $result")
        }
    }

    /**
     * The URL lookup runs on IO and playback is handed back to Main in a child coroutine. With no
     * callback, a missing wordData or URL is reported only through audioErrorFlow.
     */
    fun playClickedPartNonWaiting(part: String, wordData: WordDisplayData?) {
        Log.d(TAG, "请求播放点击的部分音频 (非等待): Part: '$part'")
        if (wordData == null) {
            Log.w(TAG, "WordData 为 null，无法播放部分音频。")
            reportError(context.getString(R.string.word_data_missing_for_audio))
            return
        }
        audioScope.launch(Dispatchers.IO) {
            try {
                val url = getPartAudioUrlWithCache(part, wordData)
                if (!url.isNullOrBlank()) {
                    Log.d(TAG, "获取到部分音频 URL: $url, 准备播放...")
                    launch(Dispatchers.Main) {
                        // The player object is built from this manager and the URL and invoked at
                        // once; this method does not wait for it.
                        ClickedPartAudioPlayer(this@WordAudioManager, url)()
                    }
                } else {
                    Log.w(TAG, "未找到部分 '$part' 的音频 URL。")
                    reportError(context.getString(R.string.audio_not_available_for_part, part))
                }
            } catch (e: Exception) {
                Log.e(TAG, "播放部分 '$part' 音频时出错", e)
                reportError("播放音节音频时出错")
            }
        }
    }

    /**
     * The repository maps the symbol to an audio file name, which is inserted into a fixed URL
     * template. A null or blank name yields an error message instead of playback.
     */
    fun playPhoneticSymbol(phoneticSymbol: String) {
        Log.d(TAG, "请求播放音标音频: Symbol: $phoneticSymbol")
        audioScope.launch(Dispatchers.IO) {
            try {
                val audioFileName = pronunciationRepository.getAudioNameForSymbol(phoneticSymbol)
                if (!audioFileName.isNullOrBlank()) {
                    val fullUrl = "https://static.audio-cdn.example/uploads/mp3/${audioFileName}_2_0.mp3"
                    Log.d(TAG, "获取到音标音频 URL: $fullUrl, 准备播放...")
                    launch(Dispatchers.Main) {
                        PhoneticSymbolAudioPlayer(this@WordAudioManager, fullUrl)()
                    }
                } else {
                    Log.w(TAG, "未找到音标 '$phoneticSymbol' 的音频文件。")
                    reportError(context.getString(R.string.audio_not_available_for_sound))
                }
            } catch (e: Exception) {
                Log.e(TAG, "播放音标 '$phoneticSymbol' 音频时出错", e)
                reportError("播放音标音频时出错")
            }
        }
    }

    /**
     * Neither this nor playLocalAudioFile waits or reports a result. Both pass the string straight
     * to the same playAudio call, so a local path and a remote URL take the same route.
     */
    fun playUrl(url: String) {
        Log.d(TAG, "请求播放指定 URL (非等待): $url")
        audioScope.launch(Dispatchers.Main) {
            audioPlayer.playAudio(url)
        }
    }

    fun playLocalAudioFile(filePath: String) {
        Log.d(TAG, "请求播放本地音频文件: $filePath")
        audioScope.launch(Dispatchers.Main) {
            audioPlayer.playAudio(filePath)
        }
    }

    /**
     * Plays each entry of splitWordParts in order, then the whole word. onCompletion gets true
     * only if every part and the word played and the job was not cancelled. Each part adds 300 ms
     * of pauses, with the highlight cleared halfway, and there is 500 ms more at the end; three
     * parts add 3 × 300 + 500 = 1400 ms besides the audio itself.
     */
    fun startPhoneticSpellSequence(wordData: WordDisplayData?, onCompletion: (Boolean) -> Unit) {
        Log.d(TAG, "请求启动 PHON_SPELL 音频序列")
        val partsToPlay = wordData?.splitWordParts
        // Empty input fails synchronously, without touching a sequence that is already running.
        if (wordData == null || partsToPlay.isNullOrEmpty()) {
            Log.w(TAG, "无法启动 PHON_SPELL 序列: WordData 或 partsToPlay 为空。")
            reportError(context.getString(R.string.cannot_play_phonetic_sequence))
            onCompletion(false)
            return
        }

        // Must run before the new job is launched and assigned; otherwise the old coroutine would
        // keep playing on the same injected player alongside the new one.
        stopCurrentSequence(reason = "启动新的 PHON_SPELL 序列")

        audioSequenceJob = audioScope.launch {
            var taskCompletedSuccessfully = true
            try {
                Log.d(TAG, "PHON_SPELL 序列协程启动...")
                for ((index, part) in partsToPlay.withIndex()) {

                    // The explicit isActive checks turn cancellation into an exception whose
                    // message names the step, which the catch below logs.
                    if (!isActive) throw CancellationException("序列在播放部分 '$part' 前被取消")
                    _currentlyPlayingPartIndex.value = index
                    Log.d(TAG, "PHON_SPELL 序列: 播放部分 '$part' (索引 $index)")
                    val url = getPartAudioUrlWithCache(part, wordData)
                    Log.d(TAG, "PHON_SPELL 序列: 获取部分音频 URL -> part: '$part', URL: $url")
                    if (!url.isNullOrBlank()) {
                        val playSuccess = audioPlayer.playAudioAndWait(url)
                        Log.d(TAG, "PHON_SPELL 序列: 播放部分音频结果 -> part: '$part', URL: $url, 结果: $playSuccess")
                        // A failed or missing part marks the run unsuccessful but does not stop
                        // it; later parts and the whole word still play.
                        if (!playSuccess) {
                            taskCompletedSuccessfully = false
                            Log.w(TAG, "PHON_SPELL 序列: 部分 '$part' 播放失败 (playAudioAndWait 返回 false)")
                            reportError("部分 '$part' 音频播放失败")
                        }
                    } else {
                        taskCompletedSuccessfully = false
                        Log.w(TAG, "PHON_SPELL 序列: 未找到部分 '$part' 的音频 URL。")
                        reportError("未找到部分 '$part' 的音频")
                    }
                    delay(150L)
                    if (!isActive) throw CancellationException("序列在播放部分 '$part' 后被取消")
                    _currentlyPlayingPartIndex.value = -1
                    delay(150L)
                    if (!isActive) throw CancellationException("序列在部分间延迟时被取消")
                }

                if (!isActive) throw CancellationException("序列在播放完整单词前被取消")
                Log.d(TAG, "PHON_SPELL 序列: 播放完整单词")
                // The whole word goes through the same cache as playWord, so one fetch serves
                // both.
                val fullWordUrl = getWordAudioUrlWithCache(wordData.wordId)
                if (!fullWordUrl.isNullOrBlank()) {
                    val fullWordSuccess = audioPlayer.playAudioAndWait(fullWordUrl)
                    if (!fullWordSuccess) {
                        taskCompletedSuccessfully = false
                        Log.w(TAG, "PHON_SPELL 序列: 完整单词播放失败")
                        reportError("完整单词音频播放失败")
                    }
                } else {
                    taskCompletedSuccessfully = false
                    Log.w(TAG, "PHON_SPELL 序列: 未找到完整单词音频 URL。")
                    reportError("未找到完整单词音频")
                }

                delay(500L)
                if (!isActive) throw CancellationException("序列在最后延迟时被取消")

                Log.d(TAG, "PHON_SPELL 序列正常完成。 Success: $taskCompletedSuccessfully")

            } catch (e: CancellationException) {
                taskCompletedSuccessfully = false
                Log.i(TAG, "PHON_SPELL 序列被取消: ${e.message}")
            } catch (e: Exception) {
                taskCompletedSuccessfully = false
                Log.e(TAG, "PHON_SPELL 序列执行时发生意外错误", e)
                reportError("音频序列播放时发生错误")
            } finally {
                Log.d(TAG, "PHON_SPELL 序列协程结束。")
                _currentlyPlayingPartIndex.value = -1
                // Clears the field only if it still points to this job. If a newer sequence has
                // replaced it, the old coroutine's finally must not wipe the newer reference.
                if (audioSequenceJob == coroutineContext[Job]) {
                    audioSequenceJob = null
                }
                // isActive is false after cancellation, so a cancelled run always reports false
                // even when every step before it succeeded.
                onCompletion(taskCompletedSuccessfully && isActive)
            }
        }
    }

    /**
     * A correct answer plays a success sound and waits 800 ms. An incorrect one plays a failure
     * sound, waits 500 ms, then replays correctParts and the whole word with the same timing as
     * PHON_SPELL. Here the URLs come straight from the use cases and bypass both caches.
     */
    fun startBreakdownCheckSequence(
        isCorrect: Boolean,
        correctParts: List<String>,
        wordData: WordDisplayData?,
        onCompletion: (Boolean) -> Unit
    ) {
        Log.d(TAG, "请求启动 BREAKDOWN 检查后音频, isCorrect: $isCorrect")
        stopCurrentSequence(reason = "启动新的 BREAKDOWN 检查序列")

        audioSequenceJob = audioScope.launch {
            var taskCompletedSuccessfully = true
            try {
                Log.d(TAG, "BREAKDOWN 音频协程启动...")
                if (isCorrect) {
                    Log.d(TAG, "排列正确，播放成功音效。")
                    audioPlayer.playRawSound(R.raw.greate)
                    delay(800L)
                    if (!isActive) throw CancellationException("在正确反馈延迟期间取消")
                    Log.d(TAG, "Breakdown (Correct) 音频任务（仅音效）完成。")
                } else {
                    Log.d(TAG, "排列错误，播放失败音效和正确序列提示。")
                    // Missing data is checked inside the coroutine, so the callback still arrives
                    // through finally, with false.
                    if (wordData == null || correctParts.isEmpty()) {
                        Log.w(TAG, "无法播放错误提示序列: WordData 或 correctParts 为空。")
                        reportError("内部错误：无法播放分解提示音频")
                        taskCompletedSuccessfully = false
                    } else {
                        audioPlayer.playRawSound(R.raw.letter_failure)
                        delay(500L)
                        if (!isActive) throw CancellationException("在错误反馈延迟期间取消")
                        Log.d(TAG, "开始播放 Breakdown 错误提示音频序列...")
                        for ((index, part) in correctParts.withIndex()) {
                            if (!isActive) throw CancellationException("错误提示序列在播放部分 '$part' 前取消")
                            _currentlyPlayingPartIndex.value = index
                            val url = getWordPartAudioUrlUseCase(part, wordData)
                            if (!url.isNullOrBlank()) {
                                val playSuccess = audioPlayer.playAudioAndWait(url)
                                if (!playSuccess) {
                                    taskCompletedSuccessfully = false
                                    Log.w(TAG, "错误提示序列: 部分 '$part' 播放失败")
                                    reportError("部分 '$part' 提示音频播放失败")
                                }
                            } else {
                                taskCompletedSuccessfully = false
                                Log.w(TAG, "错误提示序列: 未找到部分 '$part' 音频")
                                reportError("未找到部分 '$part' 提示音频")
                            }
                            delay(150L)
                            if (!isActive) throw CancellationException("错误提示序列在部分 '$part' 后延迟时取消")
                            _currentlyPlayingPartIndex.value = -1
                            delay(150L)
                            if (!isActive) throw CancellationException("错误提示序列在部分间延迟时取消")
                        }

                        if (!isActive) throw CancellationException("错误提示序列在播放完整单词前取消")
                        Log.d(TAG, "错误提示序列: 播放完整单词")
                        val fullWordUrl = getWordAudioUrlUseCaseProvider.get()(wordData.wordId)
                        if (!fullWordUrl.isNullOrBlank()) {
                            val fullWordSuccess = audioPlayer.playAudioAndWait(fullWordUrl)
                            if (!fullWordSuccess) {
                                taskCompletedSuccessfully = false
                                Log.w(TAG, "错误提示序列: 完整单词播放失败")
                                reportError("完整单词提示音频播放失败")
                            }
                        } else {
                            taskCompletedSuccessfully = false
                            Log.w(TAG, "错误提示序列: 未找到完整单词音频")
                            reportError("未找到完整单词提示音频")
                        }
                        delay(500L)
                        if (!isActive) throw CancellationException("错误提示序列在最后延迟时取消")
                        Log.d(TAG, "Breakdown (Incorrect) 音频任务（音效+序列）完成。TaskCompleted: $taskCompletedSuccessfully")
                    }
                }
            } catch (e: CancellationException) {
                taskCompletedSuccessfully = false
                Log.i(TAG, "BREAKDOWN 音频任务被取消: ${e.message}")
            } catch (e: Exception) {
                taskCompletedSuccessfully = false
                Log.e(TAG, "BREAKDOWN 音频任务执行时发生意外错误", e)
                reportError("分解确认音频播放时发生错误")
            } finally {
                Log.d(TAG, "BREAKDOWN 音频协程结束。")
                _currentlyPlayingPartIndex.value = -1
                if (audioSequenceJob == coroutineContext[Job]) {
                    audioSequenceJob = null
                }
                onCompletion(taskCompletedSuccessfully && isActive)
            }
        }
    }

    /**
     * Does nothing when no sequence is active. Otherwise it cancels the sequence, stops the
     * injected player, and clears the job and highlight at once instead of waiting for the
     * cancelled coroutine's finally.
     */
    fun stopCurrentSequence(reason: String) {
        if (audioSequenceJob?.isActive == true) {
            Log.i(TAG, "请求停止当前音频序列。原因: $reason")
            audioSequenceJob?.cancel(CancellationException(reason))
            audioPlayer.stopPlayback()
            audioSequenceJob = null
            _currentlyPlayingPartIndex.value = -1
        }
    }

    /**
     * Cancels the whole scope, not just the sequence, so every running launch ends. Later play
     * calls launch into a cancelled scope and their bodies never start. The caches are left as
     * they are.
     */
    fun release() {
        Log.d(TAG, "请求释放 WordAudioManager 资源...")
        audioScope.coroutineContext[Job]?.cancel(CancellationException("WordAudioManager released"))
        audioPlayer.release()
        Log.d(TAG, "WordAudioManager 资源已释放。")
    }

    /**
     * These four methods call the injected player directly on the caller's thread, outside
     * audioScope, so stopCurrentSequence and the sequence jobs do not track them.
     */
    fun playSuccessSound() {
        audioPlayer.playSuccessSound()
    }

    fun playErrorSound() {
        audioPlayer.playErrorSound()
    }

    fun playLetterSuccessSound() {
        audioPlayer.playRawSound(R.raw.letter_success)
    }

    fun playLetterFailureSound() {
        audioPlayer.playRawSound(R.raw.letter_failure)
    }

    private fun reportError(message: String) {
        // One message is buffered for the collector; one that does not fit is lost. A false
        // return is only logged, never retried.
        if (!_audioErrorFlow.tryEmit(message)) {
            Log.w(TAG, "无法立即发送音频错误信息 (可能没有收集者): $message")
        }
    }

    /**
     * A hit returns the stored URL without calling the use case. On a miss the use case is taken
     * from its provider for the lookup, and only a non-blank result is stored; a null or blank one
     * is still returned.
     */
    private suspend fun getWordAudioUrlWithCache(wordId: Int): String? {
        if (wordAudioUrlCache.containsKey(wordId)) {
            Log.d(TAG, "[缓存命中] wordId: $wordId")
            return wordAudioUrlCache[wordId]
        }
        Log.d(TAG, "[缓存未命中] wordId: $wordId")
        val url = getWordAudioUrlUseCaseProvider.get()(wordId)
        if (!url.isNullOrBlank()) {
            wordAudioUrlCache[wordId] = url
        }
        return url
    }

    /**
     * Follows the same pattern as the word cache, but the key combines the word id and the part
     * text.
     */
    private suspend fun getPartAudioUrlWithCache(part: String, wordData: WordDisplayData): String? {
        val key = "${wordData.wordId}-$part"
        if (partAudioUrlCache.containsKey(key)) {
            Log.d(TAG, "[缓存命中] part: '$part'")
            return partAudioUrlCache[key]
        }
        Log.d(TAG, "[缓存未命中] part: '$part'")
        val url = getWordPartAudioUrlUseCase(part, wordData)
        if (!url.isNullOrBlank()) {
            partAudioUrlCache[key] = url
        }
        return url
    }
}
