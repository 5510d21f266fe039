/*
 * Drives a product detail screen. It reads a product ID from the navigation arguments, loads the
 * product details and then checks course access. On demand it loads the syllabus, merging lesson
 * progress in afterwards, and paged reviews. Every result goes into one MutableStateFlow of
 * ProductDetailUiState through copy-based updates, so each coroutine changes only its own fields.
 * One-off toasts go out through an event SharedFlow, and navigation goes through
 * sendNavigationEvent. A lesson can only be played after the syllabus is loaded, because lessons
 * are looked up there before their play info is fetched into inPlacePlayerData.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import com.beltezo.sx_dictionary.core.presentation.BaseViewModel
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.VideoBehaviorDetailDTO
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusChapter
import com.beltezo.sx_dictionary.features.product.domain.model.DisplaySyllabusLesson
import com.beltezo.sx_dictionary.features.product.domain.model.PlayerData
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailTab
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.usecase.CheckCourseAccessUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetCourseSyllabusUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetLessonPlayInfoUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductDetailsUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductReviewsUseCase
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch


/**
 * Hilt supplies the use cases, the repository, the API service and the SavedStateHandle. Members
 * marked internal are visible across the module, not just inside this class.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getCourseSyllabusUseCase: GetCourseSyllabusUseCase,
    private val getLessonPlayInfoUseCase: GetLessonPlayInfoUseCase,
    private val checkCourseAccessUseCase: CheckCourseAccessUseCase,
    private val authRepository: AuthRepository,
    private val getProductReviewsUseCase: GetProductReviewsUseCase,
    internal val submitReviewUseCase: SubmitReviewUseCase,
    private val apiService: AuthApiService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() { // **明确继承 BaseViewModel**

    internal val TAG = "ProductDetailVM"

    /**
     * Read under the key "productId". It is null when the navigation argument is missing.
     */
    private val productIdStringFromNav: String? = savedStateHandle["productId"]
    /**
     * -1 marks an unusable ID. For example, "42" becomes 42, while "abc" or a missing argument
     * becomes -1. Every loader checks for -1 before making a request.
     */
    internal val productIdToLoad: Long = productIdStringFromNav?.toLongOrNull() ?: -1L
    
    // --- 用于发射播放决策的事件 Flow ---
    private val _navigateToPlayer = MutableSharedFlow<PlayerNavigationEvent>()
    val navigateToPlayer = _navigateToPlayer.asSharedFlow()

    /**
     * The initial error is picked from three cases. A missing argument gives the "未能获取" message. A
     * non-numeric string such as "abc" gives the invalid-format message that quotes it. A parsable
     * ID gives no error and isLoading set to true, so the screen starts on a spinner instead of
     * empty content.
     */
    internal val _uiState = MutableStateFlow(ProductDetailUiState(
        productId = productIdStringFromNav ?: "", // 初始显示时可以显示原始ID字符串
        isLoading = productIdToLoad != -1L,       // 如果ID有效，则初始为加载中；如果ID无效，直接显示错误
        error = if (productIdToLoad == -1L && productIdStringFromNav != null) "无效的产品ID格式: '$productIdStringFromNav'" else if (productIdStringFromNav == null) "未能获取产品ID参数" else null
    ))
    val uiState: StateFlow<ProductDetailUiState> = _uiState.asStateFlow()
    /**
     * Created with no replay and no buffer, so a toast emitted while nothing collects is dropped
     * rather than delivered later.
     */
    internal val _eventFlow = MutableSharedFlow<ProductDetailEvent>()
    /**
     * Compose state rather than part of the UiState, so composables reading it recompose when
     * loadStudyDiary sets it or clearDiaryData resets it.
     */
    var activeDiaryData by mutableStateOf<VideoBehaviorDetailDTO?>(null)

    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * With an invalid ID nothing is requested here, and the screen keeps the error set in the
     * initial state.
     */
    init {
        Log.i("CourseDetailVM_Init", "ViewModel Initializing...")
        Log.i("CourseDetailVM_Init", "Received productIdString from Nav: '$productIdStringFromNav'")
        Log.i("CourseDetailVM_Init", "Parsed productIdToLoad (Long): $productIdToLoad")
        Log.i("CourseDetailVM_Init", "Initial UiState: ${_uiState.value.toString()}") // 打印初始 UiState

        if (productIdToLoad != -1L) {
            Log.i("CourseDetailVM_Init", "Valid productIdToLoad ($productIdToLoad), proceeding to load details.")
            loadProductDetails() // 调用时不直接传递ID，使用成员变量
            // Reviews are first loaded from this collector, not from init directly. Each non-null
            // subUserId triggers a reload from page 0. collectLatest cancels an unfinished block
            // when a new ID arrives, but loadReviews starts its own coroutine, so a review request
            // already started keeps running.
            viewModelScope.launch {
                authRepository.subUserId
                    .filterNotNull() // 只关心非null的ID
                    .collectLatest { newSubUserId ->
                        Log.d(TAG, "subUserId changed: $newSubUserId. Reloading reviews.")
                        loadReviews() // 副用户切换时，重新加载评论
                        // A fresh observer is built for every emitted ID, after the review reload
                        // has been started.
                        ProductDetailAuthObserver(this@ProductDetailViewModel).onAuthStateChanged(newSubUserId)
                    }
            }
        } else {
            // _uiState 在上面已经因为 productIdToLoad == -1L 而设置了 error，并且 isLoading = false
            Log.e("CourseDetailVM_Init", "Invalid productIdToLoad ($productIdToLoad), load not started. Original string was: '$productIdStringFromNav'")
        }
    }

    /**
     * Only the details are requested again. A failed syllabus or review load is not retried from
     * here.
     */
    fun onRetry() {
        if (productIdToLoad != -1L) {
            Log.i("CourseDetailVM_Retry", "Retrying load for productIdToLoad: $productIdToLoad")
            loadProductDetails()
        } else {
            Log.w("CourseDetailVM_Retry", "Retry called but productIdToLoad is invalid.")
        }
    }

    // 使用成员变量 productIdToLoad 加载详情
    private fun loadProductDetails() {
        // Guard that records an error instead of launching. Both shown callers already check the
        // ID first.
        if (productIdToLoad == -1L) {
            Log.e("CourseDetailVM_Load", "loadCourseDetails called with invalid productIdToLoad: $productIdToLoad")
            _uiState.update { it.copy(isLoading = false, error = "内部错误: 尝试加载无效ID的详情") }
            return
        }

        viewModelScope.launch {
            Log.i("CourseDetailVM_Load", "Attempting to load details for productIdToLoad: $productIdToLoad")
            // The previous error is cleared up front, so a retry shows the spinner rather than the
            // old message.
            _uiState.update { it.copy(isLoading = true, error = null) }
            when (val result = getProductDetailsUseCase(productIdToLoad)) {
                is Resource.Success -> {
                    val loadedUiState = result.data
                    if (loadedUiState != null) {
                        Log.i("CourseDetailVM_Load", "Successfully loaded details: $loadedUiState")
                        // Unlike the other updates, this one replaces the whole state with the use
                        // case's value instead of copying from the current state. Any fields that
                        // are set in the meantime are taken from loadedUiState instead.
                        _uiState.update { loadedUiState.copy(isLoading = false, error = null) }
                        // Started only after the details are stored, so the access flag is written
                        // onto the loaded state and not replaced by it.
                        checkUserAccess(productIdToLoad)
                    } else {
                        Log.e("CourseDetailVM_Load", "UseCase returned Success but data is null.")
                        _uiState.update { it.copy(isLoading = false, error = "未能加载课程详情数据 (返回为空)") }
                    }
                }
                is Resource.Error -> {
                    Log.e("CourseDetailVM_Load", "Error loading details: ${result.message}")
                    _uiState.update { it.copy(isLoading = false, error = result.message ?: "加载课程详情失败") }
                }
                is Resource.Loading -> {
                    Log.d("CourseDetailVM_Load", "UseCase reported Loading state.")
                    // A Loading result keeps the spinner on without touching the error.
                    _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    // 检查用户的课程访问权限
    internal fun checkUserAccess(productId: Long) {
        // Runs in its own coroutine. A Success with null data counts as no access, and Loading
        // results are ignored.
        viewModelScope.launch {
            when (val result = checkCourseAccessUseCase(productId)) {
                is Resource.Success -> {
                    _uiState.update { it.copy(hasCourseAccess = result.data ?: false) }
                    Log.i("ProductDetailVM", "用户课程权限检查完成: hasAccess = ${result.data}")
                }
                is Resource.Error -> {
                    _uiState.update { it.copy(hasCourseAccess = false) } // 出错时安全地返回false
                    Log.e("ProductDetailVM", "用户课程权限检查失败: ${result.message}")
                }
                else -> {} // 加载中状态可以不处理
            }
        }
    }

    /**
     * The default is read from the current state at call time. A null ID records a syllabus error
     * but leaves error untouched.
     */
    fun loadSyllabus(courseContentIdToLoad: Int? = _uiState.value.relatedCourseContentId) {
        // courseContentIdToLoad may come from the default, from onTabSelected, or from
        // startFreeLearning's fallback.
        val courseId = courseContentIdToLoad

        if (courseId == null) {
            Log.w("ProductDetailVM", "loadSyllabus called but relatedCourseContentId is null.")
            // 不设置全局错误，可能只是这个产品没有关联目录
            _uiState.update { it.copy(isLoadingSyllabus = false, syllabusError = "课程内容ID未知") }
            return
        }

        // This check only logs and does not return, so a call while a syllabus is present requests
        // it again and replaces it.
        if (_uiState.value.syllabus.isNotEmpty() && !_uiState.value.isLoadingSyllabus) {
            Log.d("ProductDetailVM", "Syllabus already loaded for courseId $courseId.")
        }
        // This is the only guard against duplicate requests. The flag is set at the start of the
        // launched coroutine, before the request suspends.
        if (_uiState.value.isLoadingSyllabus){
            Log.d("ProductDetailVM", "Syllabus is already loading for courseId $courseId.")
            return // 正在加载中，不重复请求
        }


        Log.i("ProductDetailVM", "Loading syllabus for relatedCourseContentId: $courseId")
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingSyllabus = true, syllabusError = null) }
            when (val result = getCourseSyllabusUseCase(courseId)) {
                is Resource.Success -> {
                    val syllabusData = result.data ?: emptyList()
                    // Every chapter is forced open, whatever isExpanded the use case returned.
                    val fixedSyllabusWithIsExpanded = syllabusData.map { chapter ->
                        chapter.copy(isExpanded = true)
                    }
                    Log.i("ProductDetailVM", "Syllabus loaded successfully: ${fixedSyllabusWithIsExpanded.size} chapters")
                    _uiState.update {
                        it.copy(
                            isLoadingSyllabus = false,
                            syllabus = fixedSyllabusWithIsExpanded
                        )
                    }

                    // The syllabus is shown first with default progress, and the fetched progress
                    // is merged in afterwards.
                    fetchAndMergeSyllabusProgress(fixedSyllabusWithIsExpanded)
                }
                is Resource.Error -> {
                    Log.e("ProductDetailVM", "Error loading syllabus: ${result.message}")
                    _uiState.update {
                        it.copy(
                            isLoadingSyllabus = false,
                            syllabusError = result.message ?: "加载课程目录失败"
                        )
                    }
                }
                is Resource.Loading -> { /* isLoadingSyllabus 已经是 true */ }
            }
        }
    }

    /**
     * Only lesson IDs that parse as Long are requested. For example, lessons "12", "x" and "15"
     * send [12, 15]. If the reply maps 12 to 40, lesson 12 shows 40 while lessons 15 and "x" show
     * 0.
     */
    private fun fetchAndMergeSyllabusProgress(chapters: List<DisplaySyllabusChapter>) {
        // 1. 提取所有课时 ID
        val allLessonIds = chapters.flatMap { chapter ->
            chapter.lessons.mapNotNull { lesson -> lesson.id.toLongOrNull() }
        }

        // With no numeric lesson IDs, no request is made and progress stays as loaded.
        if (allLessonIds.isEmpty()) return

        viewModelScope.launch {
            try {
                // 2. 批量请求
                val response = apiService.getCourseProgress(allLessonIds)
                // A failed response, or a body whose success is not true, leaves the progress
                // unchanged. Exceptions are only logged.
                if (response.isSuccessful && response.body()?.success == true) {
                    val progressMap = response.body()?.data ?: emptyMap()

                    // Progress is merged into the current syllabus, not the chapters passed in, so
                    // expansion toggles made meanwhile are kept. A lesson with no entry, or a
                    // non-numeric ID, gets progress 0.
                    _uiState.update { currentState ->
                        // 3. 深度更新 syllabus
                        val updatedSyllabus = currentState.syllabus.map { chapter ->
                            chapter.copy(
                                lessons = chapter.lessons.map { lesson ->
                                    val progressPct = progressMap[lesson.id.toLongOrNull()] ?: 0
                                    lesson.copy(progressPct = progressPct)
                                }
                            )
                        }
                        currentState.copy(syllabus = updatedSyllabus)
                    }
                    Log.i("ProductDetailVM", "批量课时进度合并完成")
                }
            } catch (e: Exception) {
                Log.e("ProductDetailVM", "批量拉取课时进度失败", e)
            }
        }
    }

    /**
     * The content ID is captured before the tab update. Each tab's data is loaded lazily, only on
     * first selection while its list is empty and not already loading.
     */
    fun onTabSelected(tab: ProductDetailTab) {
        val currentRelatedCourseContentId = uiState.value.relatedCourseContentId // 用于加载目录的ID

        _uiState.update { it.copy(selectedTab = tab) }

        // The else-if means one selection triggers at most one load. The review branch checks the
        // productId string in the state, not productIdToLoad.
        if (tab == ProductDetailTab.SYLLABUS && uiState.value.syllabus.isEmpty() && currentRelatedCourseContentId != null && !uiState.value.isLoadingSyllabus) {
            loadSyllabus(currentRelatedCourseContentId) // 用 relatedCourseContentId 加载目录
        } else if (tab == ProductDetailTab.REVIEWS && uiState.value.reviews.isEmpty() && !uiState.value.productId.isBlank() && !uiState.value.isLoadingReviews){
            loadReviews()
        }
    }

    /**
     * Flips isExpanded on every chapter with a matching ID. An unknown ID leaves the syllabus
     * unchanged.
     */
    fun toggleChapterExpansion(chapterId: String) {
        _uiState.update { currentState ->
            val updatedSyllabus = currentState.syllabus.map { chapter ->
                if (chapter.id == chapterId) chapter.copy(isExpanded = !chapter.isExpanded) else chapter
            }
            currentState.copy(syllabus = updatedSyllabus)
        }
    }

    /**
     * Pages are zero-based with a fixed size of 10. loadNextPage appends the next page, and a call
     * without it reloads from page 0.
     */
    fun loadReviews(loadNextPage: Boolean = false) {
        if (productIdToLoad == -1L) {
            _uiState.update { it.copy(reviewsError = "产品ID无效", isLoadingReviews = false) }
            return
        }
        // For example, with currentReviewsPage 2 a next-page call requests page 3, while any other
        // call requests page 0.
        val pageToLoad = if (loadNextPage) _uiState.value.currentReviewsPage + 1 else 0
        if (loadNextPage && !_uiState.value.canLoadMoreReviews) return
        // This skips only a refresh that arrives while a load runs and reviews are already shown.
        // A next-page call is limited only by canLoadMoreReviews.
        if (_uiState.value.isLoadingReviews && !loadNextPage && _uiState.value.reviews.isNotEmpty()) return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingReviews = true, reviewsError = null) }

            when (val result = getProductReviewsUseCase(productIdToLoad, pageToLoad, 10)) {
                is Resource.Success -> {
                    val pageData = result.data
                    val newReviewsPart = pageData?.content ?: emptyList()

                    _uiState.update { currentUiState ->
                        val combinedReviews = if (pageToLoad == 0) newReviewsPart else currentUiState.reviews + newReviewsPart

                        // 开始：去重逻辑
                        val seen = mutableSetOf<String>()
                        // Keeps the first review for each userId-plus-date key. For example, if
                        // two entries share both values, only the one earlier in the combined list
                        // remains.
                        val finalReviewsList: List<DisplayReviewItem> = combinedReviews.filter { review ->
                            val identifier = "${review.userId}${review.date}" // 使用 userId 和 date 作为唯一标识
                            if (seen.contains(identifier)) {
                                false // 如果已存在，则过滤掉
                            } else {
                                seen.add(identifier)
                                true // 如果不存在，则保留并标记为已见
                            }
                        }
                        // 结束：去重逻辑

                        currentUiState.copy(
                            isLoadingReviews = false,
                            reviews = finalReviewsList, // 使用计算好的最终列表
                            currentReviewsPage = pageToLoad,
                            canLoadMoreReviews = if (pageData != null) !pageData.last else false
                        )
                    }
                }
                is Resource.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoadingReviews = false,
                            reviewsError = result.message ?: "加载评价失败"
                        )
                    }
                }
                is Resource.Loading -> { /* isLoadingReviews 已是 true */ }
            }
        }
    }

    /**
     * An invalid ID only produces a toast. On success the reviews are reloaded from page 0, so the
     * new review appears without appending a page.
     */
    fun submitNewReview(rating: Int, comment: String, isAnonymous: Boolean, images: List<String>) {
        if (productIdToLoad == -1L) {
            Log.e("ProductDetailVM", "SubmitReview: Invalid product ID (-1). Cannot submit.")
            viewModelScope.launch {
                _eventFlow.emit(ProductDetailEvent.ShowToast("无法提交评价：产品信息错误"))
            }
            return
        }

        viewModelScope.launch {
            when (val result = submitReviewUseCase(SubmitReviewUseCase.Params(productIdToLoad, rating, comment, isAnonymous, images))) {
                is Resource.Success -> {
                    _eventFlow.emit(ProductDetailEvent.ShowToast("评价提交成功"))
                    loadReviews()
                }
                is Resource.Error -> {
                    _eventFlow.emit(ProductDetailEvent.ShowToast(result.message ?: "评价提交失败"))
                }
                is Resource.Loading -> {}
            }
        }
    }

    fun onReviewSubmissionMessageShown() {
        _uiState.update { it.copy(reviewSubmittedSuccessfully = false) }
    }

    fun onEnrollNowCalled() {
        val currentProductIdInternal = uiState.value.productId
        Log.d("ProductDetailVM", "Enroll button clicked. Product ID: $currentProductIdInternal")
    }

    /**
     * The position is written into the current player data so playback can continue from it after
     * the mode switch. With no player data, inPlacePlayerData stays null.
     */
    fun toggleFullScreen(currentPositionMs: Long) {
        _uiState.update {
            it.copy(
                isFullScreen = !it.isFullScreen,
                // 同时更新当前正在播放的数据中的播放进度
                inPlacePlayerData = it.inPlacePlayerData?.copy(
                    lastSavedPositionMs = currentPositionMs
                )
            )
        }
    }

    /**
     * Clearing the player data also forces the screen out of full screen, so the two never
     * disagree.
     */
    fun stopInPlacePlayback() {
        _uiState.update {
            it.copy(
                inPlacePlayerData = null,
                isFullScreen = false // 确保停止时退出全屏
            )
        }
    }
    /**
     * Pairs a lesson with the ID of the chapter it was found in, because play info is requested
     * with both.
     */
    private data class LessonInfo(
        val lesson: DisplaySyllabusLesson,
        val chapterId: String
    )

    /**
     * The lesson is looked up in the loaded syllabus, so nothing plays before it is loaded. The
     * chapterId argument is passed through as given. Play info is requested when the user has
     * course access or the lesson is a free preview. Otherwise a logged-in user is sent to the
     * membership purchase screen, and a logged-out user is sent to login.
     */
    fun onPlayLesson(lessonId: String, chapterId: String) {
        Log.d(TAG, "onPlayLesson called for lesson: $lessonId")
        val lesson = findLessonById(lessonId)
        if (lesson == null) { Log.e(TAG, "Cannot play, lesson with id $lessonId not found."); return }

        if (_uiState.value.hasCourseAccess || lesson.isFreePreview) {
            Log.d(TAG, "Access granted (hasAccess: ${_uiState.value.hasCourseAccess}, isFreePreview: ${lesson.isFreePreview}). Requesting play info...")
            requestPlayInfo(lesson, chapterId) // **直接请求播放信息**
        } else {
            // 决定发射何种导航事件
            if (authRepository.isLoggedIn.value) {
                Log.d(TAG, "Access denied. User is logged in but not a member. Navigating to purchase.")
                sendNavigationEvent(NavigationEvent.NavigateToMembershipPurchase)
            } else {
                Log.d(TAG, "Access denied. User is not logged in. Navigating to login.")
                sendNavigationEvent(NavigationEvent.NavigateToLogin)
            }
        }
    }

    private fun checkAccessAndPlay(lesson: DisplaySyllabusLesson, chapterId: String) {
        if (_uiState.value.hasCourseAccess) {
            viewModelScope.launch {
                requestPlayInfo(lesson, chapterId)
            }
        } else {
            sendNavigationEvent(NavigationEvent.NavigateToMembershipPurchase)
        }
    }

    /**
     * loadingLessonId lets the UI mark the lesson whose play info is being fetched. It is cleared
     * after a success, an empty result or an error. The current subUserId is read once and sent
     * with the request.
     */
    private fun requestPlayInfo(lesson: DisplaySyllabusLesson, chapterId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(loadingLessonId = lesson.id) } // 追踪正在获取播放信息的课程

            val subUserId = authRepository.subUserId.value

            when (val result = getLessonPlayInfoUseCase(lesson.id, chapterId, subUserId)) {
                is Resource.Success -> {
                    // Only a non-null result replaces inPlacePlayerData, and this is what starts
                    // the in-place player. The saved position is not set here.
                    result.data?.let { playInfo ->
                        // **拿到数据，填充到 inPlacePlayerData 中**
                        _uiState.update {
                            it.copy(
                                inPlacePlayerData = PlayerData(
                                    videoUrl = playInfo.videoUrl,
                                    playAuth = playInfo.playAuth,
                                    lessonId = lesson.id,
                                    title = lesson.title
                                )
                            )
                        }
                    } ?: run {
                        // 如果 data 为 null，也视为一种错误
                        _eventFlow.emit(ProductDetailEvent.ShowToast("获取播放信息为空"))
                    }
                }
                is Resource.Error -> {
                    _eventFlow.emit(ProductDetailEvent.ShowToast(result.message ?: "无法播放该视频"))
                }
                is Resource.Loading -> {
                    // isLoading 状态已经由 loadingLessonId 控制
                }
            }
            _uiState.update { it.copy(loadingLessonId = null) } // 清除加载状态
        }
    }
    /**
     * Grants hasCourseAccess locally, without calling the access check. If relatedCourseContentId
     * is missing, the syllabus ID falls back to the product ID parsed as Int. For example, a null
     * content ID with productId "42" loads syllabus 42.
     */
    fun startFreeLearning() {
        _uiState.update { it.copy(selectedTab = ProductDetailTab.SYLLABUS, hasCourseAccess = true) }
        if (_uiState.value.syllabus.isEmpty()){
            // 尝试用 relatedCourseContentId 或 productIdString 加载目录
            val idForSyllabus = uiState.value.relatedCourseContentId ?: uiState.value.productId.toIntOrNull()
            if (idForSyllabus != null) {
                loadSyllabus(idForSyllabus)
            } else {
                Log.e("ProductDetailVM", "无法加载目录: 有效的课程内容ID为空 (ProductId: ${uiState.value.productId})")
                viewModelScope.launch { _eventFlow.emit(ProductDetailEvent.ShowToast("无法获取课程目录信息")) }
            }
        }
    }
    /**
     * Uses the first free-preview lesson found and goes through onPlayLesson. Since that lesson is
     * a free preview, its play info is requested regardless of access.
     */
    fun playPromoVideo() {
        val previewLessonInfo = findFirstPreviewLesson()
        if (previewLessonInfo != null) {
            onPlayLesson(previewLessonInfo.lesson.id, previewLessonInfo.chapterId)
        } else {
            viewModelScope.launch { _eventFlow.emit(ProductDetailEvent.ShowToast("暂无可试看的课程")) }
        }
    }

    /**
     * onSuccess runs only after activeDiaryData has been assigned, and only when the HTTP call and
     * the body's success flag both succeed. Failures and exceptions are only logged, and the
     * callback is not invoked.
     */
    fun loadStudyDiary(videoId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.getLessonDetails(videoId)
                if (response.isSuccessful && response.body()?.success == true) {
                    activeDiaryData = response.body()?.data
                    onSuccess()
                } else {
                    Log.e("ProductDetailVM", "Failed to fetch study diary: ${response.message()}")
                }
            } catch (e: Exception) {
                Log.e("ProductDetailVM", "Request study diary error", e)
            }
        }
    }

    fun clearDiaryData() {
        activeDiaryData = null
    }
    /**
     * Chapters are scanned in order, and within the first chapter that has one, its first preview
     * lesson is returned. An empty syllabus gives null.
     */
    private fun findFirstPreviewLesson(): LessonInfo? {
        _uiState.value.syllabus.forEach { chapter ->
            val firstPreviewInChapter = chapter.lessons.firstOrNull { it.isFreePreview }
            if (firstPreviewInChapter != null) {
                return LessonInfo(lesson = firstPreviewInChapter, chapterId = chapter.id)
            }
        }
        return null
    }

    /**
     * Returns the first lesson with this ID across all chapters, or null when the syllabus is
     * empty or has no match.
     */
    private fun findLessonById(lessonId: String): DisplaySyllabusLesson? {
        _uiState.value.syllabus.forEach { chapter ->
            chapter.lessons.find { it.id == lessonId }?.let { return it }
        }
        return null
    }

    /**
     * There is no favourite endpoint, so the flag lives in this screen's state only.
     */
    fun toggleFavorite() {
        _uiState.update { it.copy(isFavorite = !it.isFavorite) }
    }

    /**
     * These two actions, like onEnrollNowCalled, only log and change no state.
     */
    fun onDownloadCourse() { Log.d("CourseDetailVM", "Download course") }
    fun onShareCourse() { Log.d("CourseDetailVM", "Share course") }
}
