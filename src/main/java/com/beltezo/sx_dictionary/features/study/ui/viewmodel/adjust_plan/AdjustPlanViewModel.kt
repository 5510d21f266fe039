/*
 * Backs the screen that adjusts one course's study plan: it reads the course id from saved
 * navigation state, loads the stored plan and the course word statistics into AdjustPlanUiState,
 * and lets the user change the daily new-word count and the difficulty before saving through
 * LearningPlanRepository. Saving either goes straight through onSaveAndStartClick or goes through
 * confirmAndSavePlan, which first checks identity by password or by SMS code. The SMS path needs a
 * set order: fetchCaptcha fills the captcha image and uuid, and the user types the captcha. Then
 * sendVerificationSms sends it with the account phone and starts a 60-second countdown, and the
 * typed code is finally passed to confirmAndSavePlan. Failures and success notices both go through
 * handleError, which sets the state's error text and clears it three seconds later.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.adjust_plan

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SendCodeRequest
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.SmsLoginRequest
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.domain.model.AdjustPlanUiState
import com.beltezo.sx_dictionary.features.study.domain.model.CourseStats
import com.beltezo.sx_dictionary.features.study.domain.model.LearningDifficulty
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel, and SavedStateHandle carries the "courseId" navigation argument,
 * which is read once at construction.
 */
@HiltViewModel
class AdjustPlanViewModel @Inject constructor(
    private val learningPlanRepository: LearningPlanRepository,
    private val studyRepository: StudyRepository,
    private val authRepository: AuthRepository,
    private val authApiService: AuthApiService,
    @ApplicationContext private val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val TAG = "AdjustPlanVM"

    /**
     * Falls back to -1 when the argument is missing; loadInitialData and onClearPlanClick treat -1
     * as invalid and stop with an error message.
     */
    private val courseId: Int = savedStateHandle.get<Int>("courseId") ?: -1

    /**
     * The initial state carries only the course id, so the slider bounds and other fields keep
     * their AdjustPlanUiState defaults until loadInitialData replaces them.
     */
    private val _uiState = MutableStateFlow(
        AdjustPlanUiState(courseId = this.courseId)
    )
    val uiState: StateFlow<AdjustPlanUiState> = _uiState.asStateFlow()

    private val _userEnteredPassword = MutableStateFlow("")
    val userEnteredPassword: StateFlow<String> = _userEnteredPassword.asStateFlow()

    private val _captchaImg = MutableStateFlow<String?>(null)
    val captchaImg: StateFlow<String?> = _captchaImg.asStateFlow()

    /**
     * Kept private because the uuid is only needed to pair the typed captcha with its image when
     * sendVerificationSms builds its request.
     */
    private val _captchaUuid = MutableStateFlow<String?>(null)

    private val _userEnteredCaptcha = MutableStateFlow("")
    val userEnteredCaptcha: StateFlow<String> = _userEnteredCaptcha.asStateFlow()

    private val _isCaptchaLoading = MutableStateFlow(false)
    val isCaptchaLoading: StateFlow<Boolean> = _isCaptchaLoading.asStateFlow()

    // 发送状态
    private val _isSendingSms = MutableStateFlow(false)
    val isSendingSms: StateFlow<Boolean> = _isSendingSms.asStateFlow()

    // 倒计时秒数
    private val _countdown = MutableStateFlow(0)
    val countdown: StateFlow<Int> = _countdown.asStateFlow()

    /**
     * Holds the running countdown so resetVerificationState can cancel it; startSmsCountdown
     * overwrites the reference each time it runs.
     */
    private var countdownJob: Job? = null

    /**
     * Error text for the verification step, kept apart from uiState.error; each input callback
     * clears it, so a stale message disappears as soon as the user types.
     */
    private val _verificationError = MutableStateFlow<String?>(null)
    val verificationError: StateFlow<String?> = _verificationError.asStateFlow()

    private val _verificationCode = MutableStateFlow("")
    val verificationCode: StateFlow<String> = _verificationCode.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so the screen does not have to trigger
     * it.
     */
    init {
        Log.i(TAG, "AdjustPlanViewModel initialized for course ID: $courseId")
        loadInitialData()
    }

    /**
     * 当用户输入密码时调用。
     */
    fun onPasswordEntered(password: String) {
        _userEnteredPassword.value = password
        _verificationError.value = null
    }

    fun onCaptchaEntered(code: String) {
        _userEnteredCaptcha.value = code
        _verificationError.value = null
    }

    fun onVerificationCodeChanged(code: String) {
        // 限制只能输入 6 位数字
        if (code.length <= 6) {
            // Only input of at most six characters is accepted, and longer input leaves the
            // previous value in place; non-digit characters are dropped, so "12a4" becomes "124".
            _verificationCode.value = code.filter { it.isDigit() }
        }
        _verificationError.value = null
    }

    /**
     * 获取验证码
     */
    fun fetchCaptcha() {
        // The loading flag is raised and lowered around the request in try/finally, so it is reset
        // even when the call throws.
        viewModelScope.launch {
            _isCaptchaLoading.value = true
            _verificationError.value = null
            try {
                val response = authApiService.getCaptcha()
                // Success needs both an HTTP success and success == true in the body; any other
                // outcome, including a thrown exception, shows the same load-failure message.
                if (response.isSuccessful && response.body()?.success == true) {
                    val body = response.body()!!
                    _captchaImg.value = body.img
                    _captchaUuid.value = body.uuid
                    // 💡 获取新验证码后清空旧输入
                    _userEnteredCaptcha.value = ""
                } else {
                    _verificationError.value = "验证码加载失败"
                }
            } catch (e: Exception) {
                _verificationError.value = "验证码加载失败"
            } finally {
                _isCaptchaLoading.value = false
            }
        }
    }

    /**
     * 发送短信验证码
     */
    fun sendVerificationSms() {
        // Returns silently while a send is in flight or the countdown is still above zero, so
        // repeated taps send no extra requests.
        if (_isSendingSms.value || _countdown.value > 0) return
        // The typed captcha is required before any network call is made.
        if (_userEnteredCaptcha.value.isBlank()) {
            _verificationError.value = "请先输入图形验证码"
            return
        }

        viewModelScope.launch {
            _isSendingSms.value = true
            _verificationError.value = null
            try {
                // 获取当前用户手机号
                val userEntity = authRepository.currentUserEntity.firstOrNull()
                val phone = userEntity?.phone

                if (phone != null) {
                    val request = SendCodeRequest(
                        phone = phone,
                        uuid = _captchaUuid.value ?: "",
                        captchaCode = _userEnteredCaptcha.value
                    )
                    val response = authApiService.sendLoginCode(request)
                    // Only a successful response starts the countdown; a failed or thrown send
                    // calls fetchCaptcha, which loads a new image and clears the typed captcha
                    // once that image arrives.
                    if (response.isSuccessful) {
                        startSmsCountdown()
                    } else {
                        fetchCaptcha() // 失败刷新验证码
                        _verificationError.value = "验证码发送失败，请重新获取"
                    }
                } else {
                    _verificationError.value = "无法获取用户信息"
                }
            } catch (e: Exception) {
                fetchCaptcha()
                _verificationError.value = "网络异常，发送失败"
            } finally {
                // Cleared in finally so the send button works again after any outcome.
                _isSendingSms.value = false
            }
        }
    }

    /**
     * Counts 60, 59, ..., 1 with a one-second pause after each value, then sets 0, which is the
     * value that lets sendVerificationSms run again.
     */
    private fun startSmsCountdown() {
        countdownJob = viewModelScope.launch {
            for (i in 60 downTo 1) {
                _countdown.value = i
                delay(1000)
            }
            _countdown.value = 0
        }
    }

    /**
     * 重置核验状态
     */
    fun resetVerificationState() {
        // Clears all typed inputs and the error, and stops the countdown so a new SMS can be
        // requested at once; the captcha image and uuid are kept.
        _userEnteredPassword.value = ""
        _userEnteredCaptcha.value = ""
        _verificationCode.value = ""
        _verificationError.value = null
        countdownJob?.cancel()
        _countdown.value = 0
    }

    /**
     * 核心业务：校验身份并正式更新计划
     */
    fun confirmAndSavePlan(
        verificationType: String,
        verificationValue: String,
        onNavigate: (String) -> Unit
    ) {
        // The plan values to save are read here, before verification suspends, so what gets saved
        // is what was on screen when the user confirmed.
        val currentState = _uiState.value
        // An empty or whitespace-only value is rejected before any loading state is shown.
        if (verificationValue.isBlank()) {
            _verificationError.value = "请输入核验信息"
            return
        }

        viewModelScope.launch {
            // isLoading stays true through verification and saving, and each return below clears
            // it, either directly or through handleError.
            _uiState.update { it.copy(isLoading = true, error = null) }
            _verificationError.value = null

            // --- 校验环节 ---
            val isVerified = if (verificationType == "password") {
                // 💡 verifyPassword 是 suspend 函数
                authRepository.verifyPassword(verificationValue)
            } else {
                // 验证码模式：与 verifyPassword 一样静默登录（短信验证码），只看服务器是否接受
                val phone = authRepository.currentUserEntity.firstOrNull()?.phone
                // Any type other than "password" is treated as an SMS code; it passes only when a
                // phone exists and the SMS login call returns a successful response, and a thrown
                // exception counts as a failure.
                phone != null && try {
                    authApiService.loginWithSms(SmsLoginRequest(phone = phone, code = verificationValue)).isSuccessful
                } catch (e: Exception) {
                    false
                }
            }

            // A failed check shows a message that matches the chosen type and ends without saving.
            if (!isVerified) {
                _verificationError.value = if (verificationType == "password") "密码错误，请重新输入" else "验证码错误"
                _uiState.update { it.copy(isLoading = false) }
                return@launch
            }

            // --- 保存环节 ---
            val subUserId = authRepository.subUserId.firstOrNull()
            // Saving needs the sub-user id from the auth repository; without it the plan is not
            // written.
            if (subUserId == null) {
                handleError("无法保存：用户信息不完整")
                return@launch
            }

            val success = learningPlanRepository.createOrUpdatePlan(
                subUserId = subUserId,
                courseId = courseId,
                wordsPerDay = currentState.currentDailyNewWords,
                difficulty = currentState.currentDifficulty,
                courseName = currentState.vocabularyName,
                totalWords = currentState.totalWordsInCourse
            )

            _uiState.update { it.copy(isLoading = false) }
            if (success) {
                // On success the verification inputs are cleared first, and the success notice is
                // shown through the error field; after 1.5 seconds onNavigate receives "pop_back".
                resetVerificationState()
                handleError("计划修改成功，将于次日生效")
                delay(1500)
                onNavigate("pop_back")
            } else {
                handleError("保存计划失败，请重试")
            }
        }
    }

    private fun loadInitialData() {
        // Runs on init and again after a plan is cleared; it reads the sub-user id once, then
        // reads the stored plan and the course stats, and writes them into state in a single
        // update.
        viewModelScope.launch {
            val subUserId = authRepository.subUserId.firstOrNull()
                ?: return@launch handleError("用户信息缺失，无法加载计划")
            // The course id is checked after the user, so a missing user is reported first.
            if (courseId == -1) {
                return@launch handleError("课程信息无效，无法加载计划")
            }

            try {
                val plan = learningPlanRepository.getExistingPlan(subUserId, courseId)
                val stats = studyRepository.getCourseStats(courseId)

                // Without a stored plan the state keeps its defaults and only the error message is
                // shown.
                plan ?: return@launch handleError("未找到对应的学习计划")

                val total = stats?.totalWordCount ?: 0
                // Missing stats count as zero words; when nothing remains, the current maximum is
                // kept so the slider does not shrink to nothing.
                val remaining = stats?.remainingWordCount ?: 0

                // 💡 确保 maxDailyNewWords 至少为 1，剩余新词量即为上限
                val actualMax = if (remaining > 0) remaining.coerceAtLeast(1) else _uiState.value.maxDailyNewWords

                // 确定当前显示的滑块值
                val safeCurrentWords = plan.wordsPerDay.coerceIn(_uiState.value.minDailyNewWords, actualMax)
                // The stored daily value is clamped into the slider range before the estimate is
                // made; a stored 150 with 100 words remaining becomes 100, which gives 1 day.
                val estimated = calculateDays(safeCurrentWords, remaining)

                // A stored difficulty string that matches no LearningDifficulty constant falls
                // back to NORMAL instead of failing the load.
                val difficulty = try {
                    LearningDifficulty.valueOf(plan.difficultyMode)
                } catch (e: Exception) {
                    LearningDifficulty.NORMAL
                }

                // 💡 统一更新状态
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        vocabularyName = plan.vocabularyName,
                        currentDailyNewWords = safeCurrentWords,
                        maxDailyNewWords = actualMax,
                        calculatedDays = estimated,
                        totalWordsInCourse = total,
                        remainingWordsToLearn = remaining,
                        currentDifficulty = difficulty,
                        planUuid = plan.vocabularyPlanUuid
                    )
                }

            } catch (e: Exception) {
                // Exceptions from the lookups or the mapping end here, and handleError also clears
                // isLoading.
                Log.e(TAG, "Error during initial data load", e)
                handleError("加载计划数据时发生错误")
            }
        }
    }

    /**
     * Reactive form of loading: it listens to the sub-user id and, for each non-null id, combines
     * the plan flow with the course stats flow, so that later changes to either one reach the
     * state through updateStateWithPlanAndStats.
     */
    private fun collectPlanAndStats() {
        viewModelScope.launch {
            if (courseId == -1) {
                handleError("课程 ID 无效")
                return@launch
            }
            // 使用 transformLatest: 当 subUserId 变化时，自动取消旧的 combine 并重新启动新的
            authRepository.subUserId.transformLatest { subUserId ->
                if (subUserId == null) {
                    // A null id is passed down as a failure Result, so the collector shows it as
                    // an error instead of ending the flow.
                    emit(Result.failure(IllegalStateException("用户信息缺失")))
                } else {
                    // 响应式地组合计划和统计数据
                    combine(
                        learningPlanRepository.getExistingPlanFlow(subUserId, courseId),
                        studyRepository.getCourseStatsFlow(courseId)
                    ) { plan, stats ->
                        Result.success(Pair(plan, stats)) // 发射成功的 Result
                    }.let { emitAll(it) } // 从内部 Flow 发射所有结果
                }
            }.collect { result -> // 处理最终的 Result
                result.onSuccess { (plan, stats) ->
                    plan ?: run {
                        handleError("未找到对应的学习计划")
                        // Returns from the collect lambda for this emission only; collection goes
                        // on, and a later non-null plan still updates the state.
                        return@collect // 如果计划不存在，则不更新后续状态
                    }
                    updateStateWithPlanAndStats(plan, stats)
                }.onFailure { error ->
                    handleError(error.message ?: "加载计划时发生未知错误")
                }
            }
        }
    }

    /**
     * 整合更新 UI 状态的逻辑，避免重复代码
     */
    private fun updateStateWithPlanAndStats(plan: VocabularyPlanEntity, stats: CourseStats?) {
        // --- 数据提取与默认值 ---
        val totalWords = stats?.totalWordCount ?: 0
        // Same rules as loadInitialData: missing stats count as zero, and zero remaining keeps the
        // current maximum.
        val remainingWords = stats?.remainingWordCount ?: 0
        val planWordsPerDay = plan.wordsPerDay

        // 计算每日新词上限
        val maxDailyNewWords = if (remainingWords > 0) remainingWords.coerceAtLeast(1) else _uiState.value.maxDailyNewWords
        // 确定当前每日新词 ( Slider 的 value )
        val currentDailyNewWords = planWordsPerDay.coerceIn(_uiState.value.minDailyNewWords, maxDailyNewWords)

        // --- ⭐⭐⭐ 更新 UI 状态 ⭐⭐⭐ ---
        val parsedDifficulty = try {
            LearningDifficulty.valueOf(plan.difficultyMode)
        } catch (_: Exception) {
            LearningDifficulty.NORMAL
        }
        // Unlike loadInitialData, this update leaves calculatedDays out, so it keeps its previous
        // value.
        _uiState.update {
            it.copy(
                isLoading = false,
                error = null,
                vocabularyName = plan.vocabularyName,
                currentDailyNewWords = currentDailyNewWords,
                maxDailyNewWords = maxDailyNewWords,
                totalWordsInCourse = totalWords,
                remainingWordsToLearn = remainingWords,
                currentDifficulty = parsedDifficulty,
                planUuid = plan.vocabularyPlanUuid
            )
        }
    }

    fun onDifficultyChanged(newDifficulty: LearningDifficulty) {
        Log.d(TAG, "Difficulty changed to: $newDifficulty")
        // Difficulty is only held in state; it is written out when one of the save methods runs.
        _uiState.update { it.copy(currentDifficulty = newDifficulty) }
        // **注意:** 设置难度本身不影响"预计天数"
    }

    fun onDailyWordsChange(newCount: Int) {
        // Clamps against the bounds in the current state; with bounds of 1..100, a request of 200
        // becomes 100.
        val currentState = _uiState.value
        // 确保新值在允许范围内
        val clampedCount = newCount.coerceIn(currentState.minDailyNewWords, currentState.maxDailyNewWords)

        // 只有当值实际改变时才更新状态和预计天数
        if (clampedCount != currentState.currentDailyNewWords) {
            // The estimate is recomputed from the remaining words in the same update, so the value
            // and the day count change together; an unchanged value skips the update.
            _uiState.update {
                it.copy(
                    currentDailyNewWords = clampedCount,
                    calculatedDays = calculateDays(clampedCount, it.remainingWordsToLearn)
                )
            }
        }
    }

    fun onClearPlanClick() {
        viewModelScope.launch {
            // Both a sub-user id and a valid course id are needed before clearing; after a
            // successful clear the whole state is rebuilt by loadInitialData.
            val subUserId = authRepository.subUserId.firstOrNull()
                ?: return@launch handleError("无法清除计划：信息不完整")
            if (courseId == -1) return@launch handleError("无法清除计划：信息不完整")

            _uiState.update { it.copy(isLoading = true, error = null) }
            val success = learningPlanRepository.clearPlan(subUserId, courseId)

            if (success) {
                Log.i(TAG, "Plan cleared for course $courseId. Reloading initial state.")
                // 💡 清除成功后，重新加载初始数据
                loadInitialData()
            } else {
                handleError("清除计划失败")
            }
        }
    }

    fun onSaveAndStartClick(onNavigate: (String) -> Unit) {
        val currentState = _uiState.value
        // The loading flag also guards against a second tap while a save is running.
        if (currentState.isLoading) return // 防止重复点击

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // This path saves without any identity check and uses the values captured before the
            // launch.
            val subUserId = authRepository.subUserId.firstOrNull()
                ?: return@launch handleError("无法保存：用户信息不完整")

            val updateSuccess = learningPlanRepository.createOrUpdatePlan(
                subUserId = subUserId,
                courseId = courseId,
                wordsPerDay = currentState.currentDailyNewWords,
                difficulty = currentState.currentDifficulty,
                courseName = currentState.vocabularyName,
                totalWords = currentState.totalWordsInCourse
            )

            _uiState.update { it.copy(isLoading = false) }

            if (updateSuccess) {
                // The success notice reuses the error field and stays visible for 1.5 seconds
                // before navigation.
                handleError("计划已保存，将于次日生效")
                // 📢 短暂显示反馈后返回
                delay(1500)
                onNavigate("pop_back")
            } else {
                handleError("保存计划失败，请重试")
            }
        }
    }

    private fun calculateDays(dailyWords: Int, remainingWords: Int): Int {
        // Returns 0 when either input is zero or negative, which also avoids dividing by zero.
        if (dailyWords <= 0 || remainingWords <= 0) return 0
        // Rounds up so a partial last day still counts: 100 remaining at 30 per day gives 3.33, so
        // 4 days.
        return ceil(remainingWords.toDouble() / dailyWords).toInt()
    }

    private fun handleError(message: String) {
        Log.e(TAG, "Error: $message")
        // 更新 UI 状态显示错误
        _uiState.update { it.copy(isLoading = false, error = message) }
        // 简单的提示机制：几秒后自动清除错误信息
        viewModelScope.launch {
            delay(3000) // 显示 3 秒
            // Each call starts its own 3-second timer; the message is cleared only if it is still
            // the one this call set, so an older timer does not wipe a newer message.
            if (_uiState.value.error == message) {
                _uiState.update { it.copy(error = null) }
            }
        }
    }
}
