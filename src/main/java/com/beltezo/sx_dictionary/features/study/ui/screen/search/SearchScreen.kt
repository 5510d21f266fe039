/*
 * Binds a search field to SearchViewModel's query and shows its results below. The view model owns
 * both flows: typing calls onQueryChange. results is null before any search, an empty list when
 * nothing matches, or the matched vocabulary entries. The clear button also calls onQueryChange,
 * with an empty string, so clearing takes the same path as typing.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.search.SearchViewModel

/**
 * 单词搜索结果页：输入英文单词，列出词库中匹配的单词及释义。
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel = hiltViewModel()
) {
    val query by viewModel.query.collectAsState()
    val results by viewModel.results.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = viewModel::onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            placeholder = { Text("搜索单词") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // This button is composed only while the query is non-empty, so an empty field
                    // shows no clear icon.
                    IconButton(onClick = { viewModel.onQueryChange("") }) {
                        Icon(Icons.Default.Clear, contentDescription = "清除")
                    }
                }
            },
            singleLine = true
        )

        // results is a delegated property, and Kotlin cannot smart-cast those. Copying it into a
        // local val lets the null check below narrow it to a non-null list.
        val list = results
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            when {
                // null and empty are separate states. null shows the start prompt, and an empty
                // list shows the no-match message.
                list == null -> Text("输入英文单词开始搜索", color = MaterialTheme.colorScheme.onSurfaceVariant)
                list.isEmpty() -> Text("没有找到相关单词", color = MaterialTheme.colorScheme.onSurfaceVariant)
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Items are keyed by wordId, so the results must not contain the same wordId
                    // twice or LazyColumn throws.
                    items(list, key = { it.wordId }) { word ->
                        SearchResultItem(word)
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchResultItem(word: VocabularyEntity) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(word.english, style = MaterialTheme.typography.titleMedium)
            // The meaning line is dropped when chinese is null or blank, so a card may show only
            // the English word. Long meanings are cut to two lines with an ellipsis.
            word.chinese?.takeIf { it.isNotBlank() }?.let { meaning ->
                Text(
                    meaning,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
