/*
 * Turns typed text into a live list of matching words. The query starts from the saved-state key
 * query, or empty when it is absent, and onQueryChange is its only writer. results debounces the
 * query by 300 ms, trims it and switches to a new searchByEnglish flow for each settled text,
 * cancelling the previous one. A blank query gives null, a DAO error gives an empty list, and the
 * upstream keeps running for 5 seconds after the last collector leaves.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 单词搜索：按英文查找词库中的单词。初始查询词来自导航参数 query。
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val vocabularyDao: VocabularyDao,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _query = MutableStateFlow(savedStateHandle.get<String>("query") ?: "")
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * null 表示还没有输入查询词。
     */
    val results: StateFlow<List<VocabularyEntity>?> = _query
        .debounce(300)
        .map { it.trim() }
        .flatMapLatest { text ->
            if (text.isEmpty()) flowOf(null)
            else vocabularyDao.searchByEnglish(text).catch { emit(emptyList()) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Each call restarts the debounce: typing a, ap and app within 300 ms of each other runs one
     * search, for app.
     */
    fun onQueryChange(newQuery: String) {
        _query.value = newQuery
    }
}
