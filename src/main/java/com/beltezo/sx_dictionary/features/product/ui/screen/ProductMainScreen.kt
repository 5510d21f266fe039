/*
 * Renders a tabbed product screen driven entirely by the state that ProductMainViewModel exposes.
 * The state is collected once, and every later read goes through uiState.value, so each
 * recomposition works from the latest snapshot. The top bar always shows a search action and can
 * add a tab row. The body shows a spinner, an error panel with retry, or the selected tab's
 * content. Tab clicks and retries go back to the view model, which updates that state. Leaving the
 * screen, whether to search, a course or another route, is handed to the caller's lambdas.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.product.ui.screen.tabs.HomeScreen
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductMainViewModel
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.tabs.GenericSubjectCoursesScreen

@Composable
fun ProductMainScreen(
        model: ProductMainViewModel = hiltViewModel(),
        onNavigateToCourseDetail: (String) -> Unit,
        onNavigateToSearch: (String) -> Unit,
        onNavigateToRoute: (String) -> Unit
) {
    // collectAsState subscribes to the view model's flow, and each new emission recomposes this
    // function.
    val uiState = model.uiState.collectAsState()

    Scaffold(
            topBar = {
                Column {
                    // The search screen is opened with an empty string as its argument.
                    IconButton(onClick = { onNavigateToSearch("") }, modifier = Modifier.align(Alignment.End)) {
                        Icon(Icons.Default.Search, contentDescription = "搜索单词")
                    }
                    // The tab row appears only once loading has finished without an error and at
                    // least one tab exists. Otherwise the top bar holds only the search action.
                    if (!uiState.value.isLoading &&
                                    uiState.value.error == null &&
                                    uiState.value.availableTabs.isNotEmpty()
                    ) {
                        // indexOf returns -1 when selectedTab is null or not in the list, and
                        // coerceAtLeast(0) turns that into 0. For example, a null selection with
                        // three tabs places the indicator on the first tab.
                        val selectedIndex =
                                uiState.value.availableTabs
                                        .indexOf(uiState.value.selectedTab)
                                        .coerceAtLeast(0)
                        // Tabs are matched to the selection by equality, and clicking one reports
                        // that tab to the view model rather than changing local state.
                        ScrollableTabRow(
                                selectedTabIndex = selectedIndex,
                                modifier = Modifier.fillMaxWidth(),
                                tabs = {
                                    uiState.value.availableTabs.forEach { tab ->
                                        Tab(
                                                selected = tab == uiState.value.selectedTab,
                                                onClick = { model.onTabSelected(tab) },
                                                text = { Text(tab.title) }
                                        )
                                    }
                                }
                        )
                    }
                }
            }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The checks run in a fixed order: loading first, then error, then content. A state
            // that is loading and also has an error still shows only the spinner.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (uiState.value.error != null) {
                Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error value is inserted through a string template, so whatever its
                    // toString returns is what the user sees.
                    Text("加载失败: ${uiState.value.error}")
                    Spacer(Modifier.height(8.dp))
                    // Retry only notifies the view model; the screen changes when the new loading
                    // state is emitted.
                    Button(onClick = { model.onRetry() }, content = { Text("重试") })
                }
            } else {
                val selectedTab = uiState.value.selectedTab
                // With no selected tab, the body stays empty and no placeholder is drawn.
                if (selectedTab != null) {
                    // The home layout is chosen by the tab id "home", and every other id falls
                    // through to the generic course list.
                    if (selectedTab.id == "home") {
                        // Quick link clicks are given an empty handler, so they do nothing here.
                        HomeScreen(
                                onCourseClick = onNavigateToCourseDetail,
                                onQuickLinkClick = {},
                                onPromoEnrollClick = {
                                    // Switch to MBA tab
                                    val mbaTab =
                                            uiState.value.availableTabs.find {
                                                // This picks the first tab whose title contains
                                                // "MBA" in any letter case, so a title like "Mba
                                                // Prep" matches. If no tab matches, the click does
                                                // nothing.
                                                it.title.contains("MBA", ignoreCase = true)
                                            }
                                    if (mbaTab != null) model.onTabSelected(mbaTab)
                                },
                                onMbaEvalClick = {
                                    onNavigateToRoute(
                                            AppRoutes.General.webview(
                                                    "https://www.app-site.example/legal/contact"
                                            )
                                    )
                                }
                        )
                    } else {
                        // The whole selected tab object is passed in, so the generic screen
                        // decides what to load from it.
                        GenericSubjectCoursesScreen(
                                tab = selectedTab,
                                onCourseClick = onNavigateToCourseDetail
                        )
                    }
                }
            }
        }
    }
}
