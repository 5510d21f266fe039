/*
 * Gives each product tab its own SubjectCoursesViewModel, keyed by tab id. It starts loading that
 * tab's courses and passes the collected UI state and a retry callback to
 * SubjectCoursesScreenContent.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.ui.screen.tabs.SubjectCoursesScreenContent

/**
 * 通用课程列表屏幕
 * 每个 tab 以其 id 作为 key 获得独立的 ViewModel
 */
@Composable
fun GenericSubjectCoursesScreen(
    tab: ProductTab,
    onCourseClick: (String) -> Unit,
    viewModel: SubjectCoursesViewModel = hiltViewModel(key = tab.id)
) {
    // The load reruns only when tab no longer equals the previous key, not on every recomposition.
    LaunchedEffect(tab) {
        viewModel.loadCoursesForTab(tab)
    }
    val uiState by viewModel.uiState.collectAsState()
    // Remembering the lambda keeps it the same across recompositions until viewModel or tab
    // changes, so retry reloads exactly the current tab.
    val onRetry = remember(viewModel, tab) {
        { viewModel.loadCoursesForTab(tab) }
    }
    SubjectCoursesScreenContent(
        uiState = uiState,
        onRetry = onRetry,
        onCourseClick = onCourseClick
    )
}
