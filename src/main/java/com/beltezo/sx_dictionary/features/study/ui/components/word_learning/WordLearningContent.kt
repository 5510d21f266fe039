/*
 * Draws the word-study screen from a WordLearningViewModel: a top bar with a back action, a bottom
 * bar with favorite, skip and next-word buttons, and a main body that shows the current learning
 * step for the current word. WordLearningContent reads the view model's uiState flow and falls
 * back to a spinner, an error text or an empty message while there is no word. Once a word exists,
 * it shows a step progress row, an optional familiarity bar and a card whose content is chosen by
 * uiState.currentStep. User actions go back either to the view model or to callbacks passed in by
 * the caller.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.model.PracticeOption
import com.beltezo.sx_dictionary.features.study.ui.components.common.AutoSizeText
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.BreakdownContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.FinalSpellContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.LearnContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.PhoneticSpellContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.PracticeContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.ReadContent
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.FamiliarityIndicator
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onOptionSelected
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playClickedPart
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playCurrentWordAudioWithFallback

/**
 * Stateless top bar. The title goes through AutoSizeText in the titleLarge style, and the back
 * button only calls onBackClick. The bar uses the background color normally and surfaceContainer
 * when scrolled content sits under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WordLearningTopAppBar(
    title: String,
    onBackClick: () -> Unit
) {
    TopAppBar(
        title = { AutoSizeText(text = title, style = MaterialTheme.typography.titleLarge) },
        navigationIcon = {
            IconButton(onClick = onBackClick, content = ComposableSingletonsWordLearningContentKt.backIcon)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.surfaceContainer,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

/**
 * Stateless bottom bar: isFavorite changes only how the favorite button looks, and each of the
 * three buttons just calls its callback, so the caller must update isFavorite after
 * onFavoriteClick for the change to show.
 */
@Composable
fun WordLearningBottomBar(
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onSkipWordClick: () -> Unit,
    onNextWordClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 4.dp
    ) {
        // SpaceBetween puts the favorite button at the start, next word at the end and skip in the
        // gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(
                onClick = onFavoriteClick,
                shape = MaterialTheme.shapes.extraLarge,
                colors = if (isFavorite) ButtonDefaults.outlinedButtonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.primary
                ) else ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
                border = BorderStroke(1.dp, if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Icon(
                    imageVector = if (isFavorite) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = "Favorite",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
                Spacer(Modifier.width(8.dp))
                // The label switches with isFavorite, so the text and the filled or hollow star
                // icon above always change together.
                Text(if (isFavorite) "已收藏" else "收藏")
            }

            OutlinedButton(
                onClick = onSkipWordClick,
                shape = MaterialTheme.shapes.extraLarge,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                content = ComposableSingletonsWordLearningContentKt.skipButtonContent
            )

            Button(
                onClick = onNextWordClick,
                shape = MaterialTheme.shapes.extraLarge,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                content = ComposableSingletonsWordLearningContentKt.nextWordButtonContent
            )
        }
    }
}

/**
 * Main study body. It reads state from viewModel but leaves step changes and audio playback for
 * arbitrary word ids to the caller, through onStepSelected and onPlayAudioForAnyWordById.
 */
@Composable
fun WordLearningContent(
    modifier: Modifier = Modifier,
    viewModel: WordLearningViewModel,
    onStepSelected: (LearningStep) -> Unit,
    onPlayAudioForAnyWordById: (wordId: Int) -> Unit
) {
    // collectAsState recomposes this function on each new uiState emission, so every branch below
    // reflects the latest state.
    val uiState by viewModel.uiState.collectAsState()
    val currentWord = uiState.currentWordData

    // The loading screen appears only while no word is shown yet: with isLoading true and a word
    // already loaded, the flow skips this and keeps the current word on screen.
    if (uiState.isLoading && currentWord == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    // An error replaces the screen only when there is no word to show; an error that arrives while
    // a word is present does not hide that word.
    if (uiState.error != null && currentWord == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Error: ${uiState.error}")
        }
        return
    }

    // Covers the case where loading is over with no error but still no word, so the code after
    // this point can treat currentWord as non-null.
    if (currentWord == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("No word data available.")
        }
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Steps come from viewModel.stepOrder and progress from uiState. A tap is only passed to
        // onStepSelected, so the highlighted step changes only once the caller updates the view
        // model's currentStep.
        WordLearningProgressIndicator(
            steps = viewModel.stepOrder,
            progress = uiState.stepProgress,
            currentStep = uiState.currentStep,
            onStepClick = onStepSelected,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        // The familiarity bar is shown only when uiState.isProgressTrackable is true, and the
        // currentFamiliarity value is converted to Float for it.
        if (uiState.isProgressTrackable) {
            FamiliarityIndicator(
                familiarity = uiState.currentFamiliarity.toFloat(),
                secondaryFraction = 0.1f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 4.dp)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // animateContentSize makes the card resize smoothly when a new step or word changes the
        // height of its content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .animateContentSize(),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surface
        ) {
            Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
                val contentModifier = Modifier.fillMaxWidth()
                // Recreate the step content whenever the step, word or display mode changes
                key(uiState.currentStep, currentWord.wordId, uiState.learnDisplayMode) {
                    // Because of the surrounding key, switching step, word or learnDisplayMode
                    // throws away any remembered state inside the old step's composable and starts
                    // the new one fresh.
                    when (uiState.currentStep) {
                        LearningStep.LEARN -> LearnContent(
                            modifier = contentModifier,
                            wordData = currentWord,
                            learnDisplayMode = uiState.learnDisplayMode,
                            viewModel = viewModel
                        )
                        LearningStep.READ -> ReadContent(
                            modifier = contentModifier,
                            data = currentWord,
                            model = viewModel
                        )
                        // Practice gets both the option list and the whole uiState. Remembering
                        // the option lambda keyed on viewModel gives the child the same callback
                        // object on each recomposition until the view model itself changes.
                        LearningStep.PRACTICE -> PracticeContent(
                            modifier = contentModifier,
                            wordData = currentWord,
                            practiceOptions = uiState.practiceOptions,
                            onOptionSelected = remember(viewModel) { { option: PracticeOption -> viewModel.onOptionSelected(option) } },
                            onPlayAudioForAnyWord = onPlayAudioForAnyWordById,
                            uiState = uiState
                        )
                        // Breakdown and Spell get the view model directly, so they can read and
                        // change state through it without going through this function.
                        LearningStep.BREAKDOWN -> BreakdownContent(
                            modifier = contentModifier,
                            data = currentWord,
                            uiState = uiState,
                            vm = viewModel
                        )
                        // highlightedIndex follows the part whose audio is playing. Each part tap
                        // passes that part's text to playClickedPart, and the whole-word tap calls
                        // playCurrentWordAudioWithFallback; both lambdas are remembered per view
                        // model.
                        LearningStep.PHON_SPELL -> PhoneticSpellContent(
                            modifier = contentModifier,
                            data = currentWord,
                            highlightedIndex = uiState.currentlyPlayingPartIndex,
                            onPartClick = remember(viewModel) { { partText: String -> viewModel.playClickedPart(partText) } },
                            onFullWordClick = remember(viewModel) { { viewModel.playCurrentWordAudioWithFallback() } }
                        )
                        LearningStep.SPELL -> FinalSpellContent(
                            modifier = contentModifier,
                            uiState = uiState,
                            vm = viewModel
                        )
                        else -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Any LearningStep value with no branch above shows its enum name here
                            // instead of content, so a newly added step appears visibly rather
                            // than as an empty card.
                            Text("Step content not defined for ${uiState.currentStep.name}")
                        }
                    }
                }
            }
        }
        // Bottom spacing under the card, matching the 16 dp gap above it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
