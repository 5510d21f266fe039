/*
 * Builds the word-learning screen: a scaffold with a title bar, a bottom action bar and a content
 * area where horizontal swipes move between learning steps. It also builds the step progress row,
 * the circular step icon and the colored word-status chip. WordLearningScreen reads uiState from
 * the view model, pauses and resumes the view model's timer with the lifecycle, routes transient
 * messages to a snackbar and stops audio when it leaves composition. Step navigation walks
 * viewModel.stepOrder by index and hands off to onNextWord after the last step.
 * WordLearningProgressIndicator and StepIcon apply the same rule to decide which steps are drawn
 * as active.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.StepStatus
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.stopAudioPlaybackOnExit
import kotlinx.coroutines.launch

/**
 * The screen holds only the swipe offset and the snackbar host itself. Everything it displays
 * comes from viewModel.uiState, and the caller's callbacks handle step selection, moving to the
 * next word and playing audio for any word id.
 */
@Composable
fun WordLearningScreen(
    navController: NavController,
    viewModel: WordLearningViewModel,
    onStepSelected: (LearningStep) -> Unit,
    onNextWord: () -> Unit,
    onPlayAudioForAnyWordById: (wordId: Int) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on both the owner and the view model, so a change to either removes the
    // old observer before a new one is added. Without the removal in onDispose, an observer left
    // behind would keep pausing and resuming a view model after the screen is gone.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Log.d("LifecycleDebug", "WordLearningScreen RESUMED. Resuming timer.")
                    viewModel.resumeTimer()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    Log.d("LifecycleDebug", "WordLearningScreen PAUSED. Pausing timer.")
                    viewModel.pauseTimer()
                }
                else -> { /* Ignore other events */ }
            }
        }
        // A LifecycleRegistry replays events up to its current state for a newly added observer.
        // If the owner is already resumed, resumeTimer therefore runs right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            Log.d(
                "LifecycleDebug",
                "WordLearningScreen DISPOSED. Lifecycle observer removed."
            )
        }
    }
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Holds the sum of the raw horizontal drag deltas in pixels since the last reset; a positive
    // value means a drag to the right. It is only remembered, so a configuration change resets it.
    val offsetX = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // Step prompts, favourite feedback and errors that arrive while a word is shown appear as a
    // snackbar; an error without a word replaces the content instead.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only one message is chosen, in this order: favourite feedback, then the snackbar message,
    // then an error if a word is loaded. If feedback and an error are both present, only the
    // feedback is shown.
    val transientMessage = uiState.favoriteButtonFeedback ?: uiState.snackbarMessage
        ?: uiState.error?.takeIf { uiState.currentWordData != null }
    // The effect is keyed on the message text. The same text arriving twice in a row does not show
    // again. A new text cancels the running showSnackbar, which dismisses the snackbar already on
    // screen.
    LaunchedEffect(transientMessage) {
        if (transientMessage != null) snackbarHostState.showSnackbar(transientMessage)
    }

    // The dispose block below is created once, so reading the view model through updated state
    // makes it stop audio on the latest view model rather than the first one captured.
    val currentViewModel by rememberUpdatedState(viewModel)
    // With a Unit key, onDispose runs only when the screen leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            Log.d("WordLearningScreen", "Composable disposed. Stopping audio.")
            currentViewModel.stopAudioPlaybackOnExit()
        }
    }

    // Resets the offset whenever the word id changes, including to or from null. Drag distance
    // left over from one word then cannot count toward a swipe on the next.
    LaunchedEffect(key1 = uiState.currentWordData?.wordId) {
        offsetX.floatValue = 0f
    }
    // Deltas are added without clamping, so the offset can grow without limit until the drag
    // stops.
    val draggableState = rememberDraggableState { delta ->
        offsetX.floatValue += delta
    }
    // The lambda is rebuilt whenever uiState changes, so it always reads the current step rather
    // than a stale one.
    val onNextStep = remember(viewModel, uiState, onNextWord) {
        {
            // indexOf returns -1 when the step is not in stepOrder, and that case moves to
            // stepOrder[0]. With four steps, index 1 switches to stepOrder[2] and index 3 calls
            // onNextWord. An empty stepOrder gives -1 < -1, which is false, so it calls
            // onNextWord.
            val currentIndex = viewModel.stepOrder.indexOf(uiState.currentStep)
            if (currentIndex < viewModel.stepOrder.size - 1) {
                val nextStep = viewModel.stepOrder[currentIndex + 1]
                viewModel.switchToStep(nextStep)
            } else {
                onNextWord() // Nếu là bước cuối, gọi callback để chuyển từ Screen
            }
        }
    }

    // At index 0, or when the step is not in stepOrder (-1), nothing happens.
    val onPreviousStep = remember(viewModel, uiState) {
        {
            val currentIndex = viewModel.stepOrder.indexOf(uiState.currentStep)
            if (currentIndex > 0) {
                val previousStep = viewModel.stepOrder[currentIndex - 1]
                viewModel.switchToStep(previousStep)
            }
        }
    }
    // The title shows a 1-based position only when the unit has words and the display index is
    // known. For example, index 0 with 12 displayed words gives "(1/12)" after the lesson name, or
    // after "Unit" when the name is null.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            val title =
                if (uiState.totalWordsInUnit > 0 && uiState.currentWordDisplayIndex != -1) {
                    "${uiState.lessonName ?: "Unit"} (${uiState.currentWordDisplayIndex + 1}/${uiState.displayedWordsCount})"
                } else {
                    uiState.lessonName ?: "Loading..."
                }
            val onNavigateBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
            WordLearningTopAppBar(title, onNavigateBack)
        },
        bottomBar = {
            WordLearningBottomBar(
                isFavorite = uiState.isFavorite,
                onFavoriteClick = viewModel::onFavoriteClicked,
                onSkipWordClick = viewModel::onSkipButtonClicked,
                onNextWordClick = viewModel::onNextWordButtonClicked
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The drag is attached to the whole content area. Only the offset accumulated by the
            // time the drag stops decides the step change.
            WordLearningContent(
                modifier = Modifier
                    .fillMaxSize()
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Horizontal,
                        onDragStopped = { velocity ->
                            scope.launch {
                                // 75.dp is converted to pixels, matching the summed drag deltas.
                                // A drag right past it goes back one step, a drag left past it
                                // goes forward one step, and anything shorter only snaps back.
                                val SWIPE_THRESHOLD = with(density) { 75.dp.toPx() }
                                // At a density of 2.0 the threshold is 150 px. An offset of +200
                                // goes back one step, -160 goes forward one step, and +100 changes
                                // nothing.
                                if (offsetX.floatValue > SWIPE_THRESHOLD) {
                                    onPreviousStep()
                                } else if (offsetX.floatValue < -SWIPE_THRESHOLD) {
                                    onNextStep()
                                }
                                 // The reset runs in every case so that the next drag starts from
                                 // zero.
                                 offsetX.floatValue = 0f
                            }
                        }
                    ),
                viewModel = viewModel,
                onStepSelected = onStepSelected,
                onPlayAudioForAnyWordById = onPlayAudioForAnyWordById
            )
        }
    }
}

/**
 * Draws the steps in list order with a connector between neighbours. Each label is clickable and
 * passes its step to onStepClick.
 */
@Composable
fun WordLearningProgressIndicator(
    steps: List<LearningStep>,
    progress: Map<LearningStep, StepStatus>,
    currentStep: LearningStep,
    onStepClick: (LearningStep) -> Unit,
    modifier: Modifier = Modifier
) {
    // When currentStep is not in steps, the index is -1. No step then counts as previous, and only
    // a step equal to currentStep can be active.
    val currentIndex = remember(steps, currentStep) { steps.indexOf(currentStep) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        steps.forEachIndexed { index, step ->
            val status = progress[step] ?: StepStatus.TODO
            val isCurrentStep = step == currentStep
            val isPreviousStep = index < currentIndex
            // With steps A, B, C and current step B, A is active only if its status is DONE. A
            // FAILED A stays inactive and is drawn in the error color by StepIcon.
            val isActive = isCurrentStep || (isPreviousStep && status == StepStatus.DONE)

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                StepIcon(
                    status = status,
                    isCurrent = isCurrentStep,
                    isPrevious = isPreviousStep
                )
                Spacer(modifier = Modifier.height(4.dp))
                // DONE alone is enough for the primary color, so a DONE step after the current one
                // is also highlighted.
                val textColor =
                    if (isActive || status == StepStatus.DONE) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                val fontWeight = if (isCurrentStep) FontWeight.Bold else FontWeight.Normal
                Text(
                    text = step.chineseName,
                    fontSize = 12.sp,
                    color = textColor,
                    fontWeight = fontWeight,
                    modifier = Modifier.clickable { onStepClick(step) }
                )
            }

            // A connector follows every step except the last. Its color follows the step on its
            // left.
            if (index < steps.size - 1) {
                val lineColor =
                    if (isActive || status == StepStatus.DONE) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(lineColor)
                        .offset(y = (-16).dp)
                )
            }
        }
    }
}

/**
 * Draws a 28dp circle with an 18dp icon, chosen from the step's status and its position relative
 * to the current step.
 */
@Composable
fun StepIcon(status: StepStatus, isCurrent: Boolean, isPrevious: Boolean) {
    val primaryColor = MaterialTheme.colorScheme.primary
    val onPrimaryColor = MaterialTheme.colorScheme.onPrimary
    val outlineVariant = MaterialTheme.colorScheme.outlineVariant
    val errorColor = MaterialTheme.colorScheme.error
    val onErrorColor = MaterialTheme.colorScheme.onError
    val surfaceColor = Color.Transparent

    val isActive = isCurrent || (isPrevious && status == StepStatus.DONE)
    val icon: ImageVector
    val backgroundColor: Color
    val iconColor: Color
    var border: BorderStroke? = null
    if (isActive) {
        icon = Icons.Filled.CheckCircle
        backgroundColor = primaryColor
        iconColor = onPrimaryColor
    } else {
        // Every branch assigns the three vals, so the when must cover all StepStatus values for
        // them to be definitely assigned.
        when (status) {
            StepStatus.DONE -> {
                icon = Icons.Filled.CheckCircle
                backgroundColor = primaryColor
                iconColor = onPrimaryColor
            }

            StepStatus.FAILED -> {
                icon = Icons.Filled.Close
                backgroundColor = errorColor
                iconColor = onErrorColor
            }

            StepStatus.TODO -> {
                icon = Icons.Filled.Remove
                border = BorderStroke(1.dp, outlineVariant)
                backgroundColor = surfaceColor
                iconColor = outlineVariant
            }

            // This branch applies only to a step with status CURRENT that is not the current step.
            // Such a step is drawn with a down arrow and a primary-colored outline.
            StepStatus.CURRENT -> {
                icon = Icons.Filled.KeyboardArrowDown
                backgroundColor = MaterialTheme.colorScheme.surface
                border = BorderStroke(1.dp, primaryColor)
                iconColor = primaryColor
            }
        }
    }
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .then(border?.let { Modifier.border(it, CircleShape) }
                ?: Modifier),
        contentAlignment = Alignment.Center
    ) {
        // The enum name serves as the accessibility description.
        Icon(
            imageVector = icon,
            contentDescription = status.name,
            modifier = Modifier.size(18.dp),
            tint = iconColor
        )
    }
}

/**
 * A filter chip whose colors depend only on the tag, with a default click that does nothing.
 */
@Composable
fun WordStatusChip(
    tag: WordStatusTag,
    selected: Boolean,
    onClick: () -> Unit = {}
) {
    // The colors are fixed values remembered per tag, not theme colors, so they do not change with
    // the color scheme.
    val (baseColor, contentColor) = remember(tag) {
        when (tag) {
            WordStatusTag.NEW -> Color(0xFFFFF0F0) to Color(0xFFF44336)
            WordStatusTag.LEARNING -> Color(0xFFFFF8E1) to Color(0xFFFF9800)
            WordStatusTag.MASTERED -> Color(0xFFE8F5E9) to Color(0xFF4CAF50)
        }
    }

    // An unselected chip uses the base color at half alpha. A selected chip uses it at full
    // strength.
    val chipColors = FilterChipDefaults.filterChipColors(
        containerColor = baseColor.copy(alpha = 0.5f),
        labelColor = contentColor,
        selectedContainerColor = baseColor,
        selectedLabelColor = contentColor
    )

    // Selection thickens the border from 1dp to 1.5dp and raises its alpha from 0.6 to full.
    val chipBorder = FilterChipDefaults.filterChipBorder(
        enabled = true,
        selected = selected,
        borderColor = contentColor.copy(alpha = 0.6f),
        selectedBorderColor = contentColor,
        borderWidth = 1.dp,
        selectedBorderWidth = 1.5.dp
    )

    // The height is fixed at 32dp regardless of the label's length.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(tag.chineseName) },
        modifier = Modifier.height(32.dp),
        shape = CircleShape,
        colors = chipColors,
        border = chipBorder
    )
}
