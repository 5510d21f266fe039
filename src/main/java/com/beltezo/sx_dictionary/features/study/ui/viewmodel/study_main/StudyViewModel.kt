/*
 * Drives the study home screen by turning the signed-in sub-user and the course the user has
 * picked into the plan shown, the user's plan list and the list of education stages, all exposed
 * as StateFlows. Clicks on training items, today's plan, plan adjustment and unit study become
 * one-shot StudyUiEvent values (navigate or show error), while login and membership failures go
 * out through the base class's navigation events. Free features pass only a login check; the
 * read-words drill, today's plan and plan adjustment first pass a membership check run by a use
 * case. Picking a course or plan writes a private selection id, which re-points the displayed
 * plan, and clearing it falls back to the latest active plan.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import com.beltezo.sx_dictionary.core.presentation.BaseViewModel
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.auth.domain.usecase.ExecuteWithMembershipCheckUseCase
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionResult
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.SetActivePlanUseCase
import com.beltezo.sx_dictionary.features.study.ui.components.TrainingAction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * All dependencies arrive by constructor injection, and every derived state flow is built once,
 * when the view model is created, from these dependencies.
 */
class StudyViewModel @Inject constructor(
    // UseCases
    private val getEducationStagesUseCase: GetEducationStagesUseCase,
    private val getVersionsByStageUseCase: GetVersionsByStageUseCase,
    private val setActivePlanUseCase: SetActivePlanUseCase,
    private val getCoursesByVersionAndStageUseCase: GetCoursesByVersionAndStageUseCase,
    private val getActiveStudyPlanUseCase: GetActiveStudyPlanUseCase,
    private val handleCourseSelectionUseCase: HandleCourseSelectionUseCase,

    // 基础依赖
    private val authRepository: AuthRepository,
    private val savedStateHandle: SavedStateHandle,
    private val learningPlanRepository: LearningPlanRepository,

    // 权限相关
    private val executeWithMembershipCheckUseCase: ExecuteWithMembershipCheckUseCase
) : BaseViewModel() {

    private val TAG = "StudyViewModel"

    // --- UI事件流 ---
    private val _studyUiEvent = MutableSharedFlow<StudyUiEvent>()
    /**
     * With no replay, an event emitted while no collector is subscribed is dropped, so the screen
     * must be collecting before clicks can produce visible results.
     */
    val studyUiEvent: SharedFlow<StudyUiEvent> = _studyUiEvent.asSharedFlow()

    // --- 核心状态流 ---
    val subUserId: StateFlow<Int?> = authRepository.subUserId
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The "courseId" saved-state argument arrives as text: "12" becomes 12, while a missing or
     * non-numeric value such as "abc" becomes null; only currentStudyPlan reads this flow.
     */
    val receivedCourseId: StateFlow<Int?> = savedStateHandle
        .getStateFlow<String?>("courseId", null)
        .map { it?.toIntOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // --- 用于响应用户自主选择的状态流 ---
    private val _newlySelectedCourseId = MutableStateFlow<Int?>(null)

    // 当前展示的学习计划
    val currentDisplayedPlan: StateFlow<VocabularyPlanDetails?> = combine(
        subUserId,
        _newlySelectedCourseId // 只关心用户自己选择的课程ID
    ) { userId, courseIdFromUser -> Pair(userId, courseIdFromUser) }
        .flatMapLatest { (userId, courseIdFromUser) ->
            when {
                // a. 用户未登录，我们什么都不展示
                userId == null -> {
                    // flatMapLatest cancels the previous repository flow whenever the user or the
                    // selected course changes, so only the newest pair is observed; with no user
                    // the result is null even if a course id is still selected.
                    Log.d(TAG, "currentDisplayedPlan: User not logged in, emitting null.")
                    flowOf(null)
                }
                // b. 用户指定了课程 -> 展示它
                courseIdFromUser != null -> {
                    Log.d(TAG,"currentDisplayedPlan: Prioritizing selected courseId $courseIdFromUser for user $userId.")
                    // An explicit selection wins over the active plan: user 5 with selected course
                    // 12 observes getSpecificPlanDetails(5, 12).
                    learningPlanRepository.getSpecificPlanDetails(userId, courseIdFromUser)
                }
                // c. 用户刚进来，未指定课程 -> 默认展示最新的一个激活计划
                else -> {
                    Log.d(TAG, "currentDisplayedPlan: No course selected, falling back to latest active plan for user $userId.")
                    // This branch is reached at startup and again after clearNewlySelectedCourseId
                    // resets the selection to null.
                    learningPlanRepository.getLatestActivePlanDetails(userId)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Starts as an empty list; WhileSubscribed(5000) keeps the upstream alive for five seconds
     * after the last collector leaves, so a quick screen rotation does not restart the query.
     */
    val educationStages: StateFlow<List<EducationStageEntity>> = getEducationStagesUseCase()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Follows the sub-user: a null id yields an empty list, and each id change cancels the old
     * query and starts a new one.
     */
    val myPlans: StateFlow<List<VocabularyPlanDetails>> = subUserId
        .flatMapLatest { uid ->
            if (uid != null) learningPlanRepository.getAllMyPlans(uid) else flowOf(emptyList())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Built from the saved-state course id rather than the in-screen selection, so it can differ
     * from currentDisplayedPlan, which is the plan that the click handlers read.
     */
    val currentStudyPlan: StateFlow<VocabularyPlanDetails?> =
        getActiveStudyPlanUseCase(receivedCourseId, subUserId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    /**
     * 【标准功能入口】用于那些只需要登录，但不需要会员的功能（如选择课程）。
     * 它只做登录检查。
     */
    fun onStandardFeatureClicked(onAccessGranted: () -> Unit) {
        // 1. 检查登录状态
        if (authRepository.isLoggedIn.value) {
            // 已登录，授权通过
            onAccessGranted()
        } else {
            // 未登录，跳转到登录页
            sendNavigationEvent(NavigationEvent.NavigateToLogin)
        }
    }
    // --- 其他 Public 函数 ---

    fun getVersionsByStage(stageId: Int): Flow<List<VersionWithName>> {
        Log.d(TAG, "Requesting versions for stageId: $stageId via UseCase")
        // catch handles only upstream failures: the error is logged, a single empty list is
        // emitted, and the flow then completes instead of throwing into the collector.
        return getVersionsByStageUseCase(stageId)
            .catch { e ->
                Log.e(TAG, "Error in getVersionsByStage flow", e)
                emit(emptyList())
            }
    }

    /**
     * 统一的培训项点击入口。
     */
    fun onTrainingItemSelected(action: TrainingAction) {
        // “读单词”需要会员检查，其他功能只需登录
        val isReadWordsStep = action is TrainingAction.DrillAction && action.step == LearningStep.READ

        // Only a DrillAction whose step is READ takes the membership path; every other action,
        // including other drill steps, needs only a login.
        if (isReadWordsStep) {
            // --- “读单词”流程：保留高级会员检查 ---
            Log.d("Guard", "Applying PREMIUM guard for 'Read Words'")
            // The lambda is suspending here, so executeCoreAction runs directly inside the
            // coroutine that onPremiumFeatureClicked launches.
            onPremiumFeatureClicked {
                executeCoreAction(action)
            }
        } else {
            // --- 其他所有功能：只做普通登录检查 ---
            Log.d("Guard", "Applying STANDARD guard for '${action.title}'")
            onStandardFeatureClicked {
                // onStandardFeatureClicked takes a plain lambda, so a coroutine must be launched
                // here to call the suspending executeCoreAction.
                viewModelScope.launch {
                    executeCoreAction(action)
                }
            }
        }
    }

    /**
     * 【高级功能入口】经会员检查后执行 onAccessGranted。
     */
    fun onPremiumFeatureClicked(onAccessGranted: suspend () -> Unit) {
        // A null result from the use case means there is nothing to report; a non-null result is a
        // navigation event passed to the base class.
        viewModelScope.launch {
            val failureEvent = executeWithMembershipCheckUseCase(onAccessGranted)
            // 如果有失败事件，就发送
            failureEvent?.let { sendNavigationEvent(it) }
        }
    }

    private suspend fun executeCoreAction(action: TrainingAction) {
        // Reads a snapshot: with WhileSubscribed this value is current only while something
        // collects currentDisplayedPlan, otherwise it keeps its last value or the initial null.
        val currentPlan = currentDisplayedPlan.value // 我们通常需要知道当前正在操作的计划

        when (action) {
            is TrainingAction.DrillAction -> {
                val courseId = currentPlan?.courseId
                // Both checks are needed because a plan can exist whose courseId is null, and a
                // drill cannot be built without a course.
                if (currentPlan == null || courseId == null) {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("请先设置学习计划"))
                    return
                }

                // A personal drill covers every word of the course, not today's share; an empty
                // course stops here with an error instead of navigating with no words.
                val wordIds = learningPlanRepository.getAllWordIdsForCourse(courseId)
                if (wordIds.isEmpty()) {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("该课程没有单词可供训练"))
                    return
                }

                // --- 个人训练的标题 ---
                val trainingTitle = "${currentPlan.vocabularyName} - ${action.step.chineseName}训练"

                // 个人训练不关心组队，该参数传 null，最后一个参数使用默认值
                val route = AppRoutes.Study.drill(
                    wordIds,
                    action.step,
                    trainingTitle,
                    courseId,
                    null
                )
                // The title joins the plan's vocabulary name and the step's Chinese name, for
                // example "Book A - X训练" for vocabularyName "Book A" and a step whose chineseName
                // is "X".
                _studyUiEvent.emit(StudyUiEvent.Navigate(route))
            }

            is TrainingAction.NavigateAction -> {
                // 错题本需要先有学习计划
                if (action.route == "screen/mistake_book" && currentPlan == null) {
                    // The route is compared as a literal string, so only this exact mistake-book
                    // route requires a displayed plan; other routes navigate even without one.
                    _studyUiEvent.emit(StudyUiEvent.ShowError("请先选择一个学习计划以查看错题本"))
                    return // 如果 Plan 为空，则不执行导航
                }

                // A blank route marks an item with no screen yet, and shows the in-development
                // message instead of navigating.
                if (action.route.isNotBlank()) {
                    _studyUiEvent.emit(StudyUiEvent.Navigate(action.route))
                } else {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("该功能正在开发中"))
                }
            }

            is TrainingAction.FeatureAction -> {
                // Every FeatureAction ends in a message that names its title; none of them
                // navigates.
                _studyUiEvent.emit(StudyUiEvent.ShowError("“${action.title}”功能正在开发中"))
            }
        }
    }

    fun getCoursesByVersionAndStage(versionId: Int, stageId: Int): Flow<List<GradeEntity>> {
        Log.d(TAG, "Requesting courses for v:$versionId, s:$stageId via UseCase")
        return getCoursesByVersionAndStageUseCase(versionId, stageId)
            .catch { e ->
                Log.e(TAG, "Error in getCoursesByVersionAndStage flow", e)
                // As in getVersionsByStage, an upstream error is logged and turned into one empty
                // list.
                emit(emptyList())
            }
    }

    // 响应“我的计划”中的选择
    fun selectCourseByPlan(plan: VocabularyPlanDetails) {
        // 更新 UI 筛选状态
        _newlySelectedCourseId.value = plan.courseId
    }

    /**
     * “我的计划”中选中一个计划：展示它，并把它设为当前激活的计划。
     * source 标明点击来自哪个界面，只用于日志。
     */
    fun onPlanSelected(plan: VocabularyPlanDetails, source: String) {
        // The source argument appears only in this log line.
        Log.d(TAG, "onPlanSelected: plan ${plan.vocabularyPlanUuid} (course ${plan.courseId}) from $source")
        // The selection is set first, so the displayed plan switches at once while the active flag
        // is still being written in the background.
        selectCourseByPlan(plan)
        viewModelScope.launch {
            // Uses the plan's own subUserId rather than the current subUserId value; an exception
            // thrown here is not caught in this method.
            learningPlanRepository.markPlanAsActiveByUuid(plan.vocabularyPlanUuid, plan.subUserId)
        }
    }

    /**
     * 词典库中选中一个课程。source 标明点击来自哪个界面，只用于日志。
     */
    fun onGradeSelected(grade: GradeEntity, source: String) {
        Log.d(TAG, "onGradeSelected: grade ${grade.gradeId} from $source")
        // Goes through selectCourse, so the grade is applied only after the login check and the
        // course-selection use case both pass.
        selectCourse(grade)
    }

    // 选择课程成功后更新 `_newlySelectedCourseId`
    fun selectCourse(selectedGrade: GradeEntity) {
        Log.d(TAG, "selectCourse called for grade: ${selectedGrade.gradeName}. Invoking standard feature guard.")

        // The selection id changes only on Success, so after a Failure the displayed plan stays as
        // it was and only the message is shown.
        onStandardFeatureClicked {
            Log.d(TAG, "Login check passed. Processing course selection.")
            viewModelScope.launch {
                val uid = subUserId.value
                // subUserId is a separate flow whose value starts as null, so the login check can
                // pass while this value is still null, which this branch reports as an error.
                if (uid == null) {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("用户状态异常，请重新登录"))
                    return@launch
                }

                when (val result = handleCourseSelectionUseCase(selectedGrade, uid)) {
                    is HandleCourseSelectionResult.Success -> {
                        // 选择成功后，更新 ID，触发 UI 筛选
                        Log.d(TAG, "Course selection success. Updating newlySelectedCourseId to: ${selectedGrade.gradeId}")
                        // The grade id serves as the course id here, so currentDisplayedPlan then
                        // asks the repository for this user's plan on that course.
                        _newlySelectedCourseId.value = selectedGrade.gradeId
                    }
                    is HandleCourseSelectionResult.Failure -> {
                        _studyUiEvent.emit(StudyUiEvent.ShowError(result.message))
                    }
                }
            }
        }
    }

    // 清除选择，回到最新的激活计划
    fun clearNewlySelectedCourseId() {
        // Null sends currentDisplayedPlan back to the latest active plan for the current user.
        _newlySelectedCourseId.value = null
    }

    fun handleTodayPlanClick() {
        Log.e("CLICK_TRACE", "handleTodayPlanClick CALLED at ${System.currentTimeMillis()}")
        // The premium lambda only launches an inner coroutine and returns, so the user id and the
        // plan are read after the membership check passes, not at click time.
        onPremiumFeatureClicked {
            viewModelScope.launch {
                val uid = subUserId.value
                val plan = currentDisplayedPlan.value

                if (uid == null || plan == null) {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("请先选择一个课程以激活学习计划"))
                    return@launch
                }
                Log.d("VIEWMODEL_TRACE", "About to call getTodayWordIdsTask...")
                val dailyWordIds =
                    learningPlanRepository.getTodayWordIdsTask(uid, plan.courseId, plan.wordsPerDay)
                Log.e(
                    "VIEWMODEL_TRACE",
                    ">>>> getTodayWordIdsTask RETURNED with a list of size: ${dailyWordIds.size}"
                )
                if (dailyWordIds.isNotEmpty()) {
                    Log.e("VIEWMODEL_TRACE", ">>>> First word ID in list is: ${dailyWordIds.first()}")
                }
                // An empty list is treated as "today's task is done or there is nothing to study",
                // and no route is built.
                if (dailyWordIds.isEmpty()) {
                    Log.e("VIEWMODEL_TRACE", ">>>> List is EMPTY, will show error and return.")
                    _studyUiEvent.emit(StudyUiEvent.ShowError("今日任务已完成或无学习内容"))
                    return@launch
                }
                Log.d(
                    "VIEWMODEL_TRACE",
                    "List is NOT empty. Preparing to build route with ${dailyWordIds.size} words."
                )

                // 这里的 courseId 就是 plan.courseId，最后两个参数传 null
                val route = AppRoutes.Study.planStudy(
                    dailyWordIds,
                    plan.vocabularyName,
                    plan.courseId,
                    null,
                    null
                )
                Log.i("VIEWMODEL_TRACE", "Final route to navigate: $route")
                // The route carries today's word ids, the vocabulary name and the course id, with
                // the last two arguments passed as null.
                _studyUiEvent.emit(StudyUiEvent.Navigate(route))
            }
        }
    }

    // 调整计划，需要会员检查
    fun handleAdjustPlanClick() {
        // The plan is read once the membership check has passed; with no displayed plan the user
        // gets an error instead of a route.
        onPremiumFeatureClicked {
            val plan = currentDisplayedPlan.value
            if (plan != null) {
                val route =
                    AppRoutes.Study.adjustPlan(plan.courseId)
                viewModelScope.launch {
                    _studyUiEvent.emit(StudyUiEvent.Navigate(route))
                }
            } else {
                viewModelScope.launch {
                    _studyUiEvent.emit(StudyUiEvent.ShowError("没有可调整的计划"))
                }
            }
        }
    }

    /**
     * 处理“点读”按钮的点击事件。
     * 它会接收一个课程ID，并导航到单元选择界面。
     */
    fun handleUnitStudyClick(courseId: Int) {
        // No login or membership check is applied here; the course id comes from the caller rather
        // than from the displayed plan.
        viewModelScope.launch {
            // 目标路由指向单元选择屏幕
            val route = AppRoutes.Study.unitSelection(courseId)
            Log.d(TAG, "Handling Unit Study click. Navigating to Unit Selection Screen with route: $route")
            _studyUiEvent.emit(StudyUiEvent.Navigate(route))
        }
    }

    /**
     * 处理“单元复习”按钮的点击事件。
     * 它会接收一个课程ID，并导航到单元复习单元选择界面。
     */
    fun handleUnitReviewClick(courseId: Int) {
        // As with unit study, this path has no access check and uses the caller's course id
        // unchanged.
        viewModelScope.launch {
            // 目标路由指向单元复习选择屏幕
            val route = AppRoutes.Study.unitReviewSelection(courseId)
            Log.d(TAG, "Handling Unit Review click. Emitting navigate event to: $route")
            _studyUiEvent.emit(StudyUiEvent.Navigate(route))
        }
    }
}
