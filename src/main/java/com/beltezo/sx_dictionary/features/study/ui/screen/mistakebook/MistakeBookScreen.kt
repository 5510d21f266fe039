/*
 * Lists the mistake words from MistakeBookViewModel, with a refresh action, a view-mode toggle and
 * per-word selection. Screen-local state holds the chosen view mode and the last tapped word id.
 * Both live in remember, so they reset when the screen leaves composition. The body shows a
 * spinner, an error with retry, an empty message or the list. Once words exist, they stay visible
 * through later reloads and errors, and an error is shown above the list instead of replacing it.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.mistakebook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.beltezo.sx_dictionary.features.study.domain.model.WordViewMode
import com.beltezo.sx_dictionary.features.study.ui.components.ViewModeToggleButtons
import com.beltezo.sx_dictionary.features.study.ui.components.WordItem
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.mistakebook.MistakeBookViewModel

/**
 * 错题本：当前计划中反复出错、尚未掌握的单词。
 *
 * @param onWordClick 点击单词时回调单词 ID。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MistakeBookScreen(
    onWordClick: (Int) -> Unit = {},
    viewModel: MistakeBookViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The mode starts at SHOW_ALL each time the screen is composed anew; it is not stored in the
    // view model.
    var viewMode by remember { mutableStateOf(WordViewMode.SHOW_ALL) }
    // The value is null until a word is tapped. It goes to every WordItem as selectedId, so only
    // the row with the matching id can draw as selected.
    var selectedWordId by remember { mutableStateOf<Int?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("错题本") },
                actions = {
                    IconButton(onClick = { viewModel.loadMistakeWords() }, enabled = !uiState.isLoading) {
                        Icon(Icons.Default.Refresh, contentDescription = "刷新")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // The toggle appears only when there are words, so the first load, the error-only
            // state and the empty state show no mode buttons.
            if (uiState.mistakeWords.isNotEmpty()) {
                ViewModeToggleButtons(
                    currentMode = viewMode,
                    onModeSelected = { viewMode = it },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // weight(1f) gives this box all the height left below the toggle, or the whole column
            // when the toggle is absent.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                val error = uiState.errorMessage
                // The spinner and the full-area error take over only while the list is empty. With
                // words present, a reload shows no spinner and keeps the list, and an error falls
                // through to the banner in the else branch.
                when {
                    uiState.isLoading && uiState.mistakeWords.isEmpty() -> CircularProgressIndicator()
                    error != null && uiState.mistakeWords.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(error, color = MaterialTheme.colorScheme.error)
                        Spacer(modifier = Modifier.height(12.dp))
                        Button(onClick = { viewModel.loadMistakeWords() }) { Text("重试") }
                    }
                    uiState.mistakeWords.isEmpty() -> Text(
                        "暂无错题，继续保持！",
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    else -> Column(modifier = Modifier.fillMaxSize()) {
                        // This banner shows an error from a reload that failed after words were
                        // already loaded. The existing words stay listed below it.
                        if (error != null) {
                            Text(
                                error,
                                color = MaterialTheme.colorScheme.error,
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                        // The count is the size of the list as loaded, for example 共 12 个错词 for
                        // twelve words.
                        Text(
                            "共 ${uiState.mistakeWords.size} 个错词",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Rows are keyed by word id, which must be unique. A tap first marks
                            // the word as selected and then reports its id to the caller.
                            items(uiState.mistakeWords, key = { it.id }) { word ->
                                WordItem(
                                    word = word,
                                    viewMode = viewMode,
                                    selectedId = selectedWordId,
                                    onClick = {
                                        selectedWordId = word.id
                                        onWordClick(word.id)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
