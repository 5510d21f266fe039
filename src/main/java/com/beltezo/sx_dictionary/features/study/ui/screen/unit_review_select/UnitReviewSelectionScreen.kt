/*
 * Lets the user pick a unit from a tab row, see that unit's review words and start a review with
 * or without a chosen word id. UnitReviewSelectionViewModel owns the units, the selection, the
 * words and the loading flags; the screen only calls selectUnit and startReviewSession. Navigation
 * comes back as UnitReviewEvent.Navigate events, which an effect collects and passes to the
 * NavController. The view model picks the route, and the screen performs it.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.unit_review_select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewEvent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select.UnitReviewSelectionViewModel

/**
 * 单元复习：选择单元，查看该单元到期需要复习的单词，从第一个或点选的单词开始复习。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitReviewSelectionScreen(
    navController: NavController,
    viewModel: UnitReviewSelectionViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()

    // The effect is keyed on the view model, so one collector runs for the screen's time in
    // composition and restarts only if the instance changes.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is UnitReviewEvent.Navigate -> navController.navigate(event.route)
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("单元复习") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        bottomBar = {
            Button(
                onClick = { viewModel.startReviewSession() },
                enabled = uiState.reviewWords.isNotEmpty() && !uiState.isLoadingWords,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // The label shows the current word count, for example 开始复习（12）. The button is
                // enabled only with at least one word and no word load running. It calls
                // startReviewSession with no word id, unlike the row taps below.
                Text("开始复习（${uiState.reviewWords.size}）")
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            if (uiState.allUnits.isNotEmpty()) {
                // indexOfFirst returns -1 when selectedUnitId matches no unit, and
                // coerceAtLeast(0) turns that into the first tab, so the row never gets a negative
                // index. Only the indicator moves; selectUnit is not called.
                val selectedIndex = uiState.allUnits
                    .indexOfFirst { it.lessonId == uiState.selectedUnitId }
                    .coerceAtLeast(0)
                ScrollableTabRow(selectedTabIndex = selectedIndex, edgePadding = 8.dp) {
                    // A tab tap only asks the view model to select the unit. The highlight moves
                    // once uiState.selectedUnitId changes.
                    uiState.allUnits.forEachIndexed { index, unit ->
                        Tab(
                            selected = index == selectedIndex,
                            onClick = { viewModel.selectUnit(unit.lessonId) },
                            text = { Text(unit.lessonName, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                        )
                    }
                }
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                val error = uiState.error
                // Either loading flag shows the spinner first, so an error stays hidden until both
                // loads finish. After that come the error text, then the empty message, then the
                // list.
                when {
                    uiState.isLoadingUnits || uiState.isLoadingWords -> CircularProgressIndicator()
                    error != null -> Text(error, color = MaterialTheme.colorScheme.error)
                    uiState.reviewWords.isEmpty() -> Text(
                        "本单元暂无需要复习的单词",
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each row starts a session at its own word id. Keys are word ids, which
                        // must be unique in reviewWords.
                        items(uiState.reviewWords, key = { it.id }) { word ->
                            ReviewWordItem(word = word, onClick = { viewModel.startReviewSession(word.id) })
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ReviewWordItem(word: Word, onClick: () -> Unit) {
    // The whole card is the click target, so a tap anywhere on it starts the review at this word.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text column take the row's full remaining width. The definition
            // summary is cut to one line with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(word.text, style = MaterialTheme.typography.titleMedium)
                Text(
                    word.definitionSummary,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
