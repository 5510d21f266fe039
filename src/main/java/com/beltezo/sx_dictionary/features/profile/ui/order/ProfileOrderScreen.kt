/*
 * Shows the user's orders as a paged list under status tabs, with ProfileOrderViewModel doing the
 * loading. The screen reads uiState as Compose state and hands one-shot events from model.events
 * to profileOrderEventHandler. Taps, tab changes and page requests go back through model.onEvent.
 * A derived flag watches the scroll position and asks for the next page when the end is near. The
 * body shows one of four things: a full-screen spinner, error text, empty text, or the order list
 * with a footer spinner during paging.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileOrderScreen(
    navController: NavController,
    model: ProfileOrderViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    val activity = context as? Activity

    val listState = rememberLazyListState()

    // The key is a constant, so collection starts once when the screen enters composition and does
    // not restart on recomposition. collectLatest cancels the handling of an earlier event when a
    // newer one arrives.
    LaunchedEffect(true) {
        model.events.collectLatest(profileOrderEventHandler(context, navController, activity, model))
    }

    // Load the next page once the last visible item is within 3 items of the end
    val shouldLoadMore by remember {
        // This is recomputed when the list layout or uiState changes, and only a change in its
        // boolean result recomposes readers. For example, with 20 items and a last visible index
        // of 16, the count reached is 17, and 17 >= 20 - 3 is true.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            if (totalItemsNumber == 0) return@derivedStateOf false
            // Adding 1 turns the zero-based index into the number of items reached. With nothing
            // visible, this falls back to 1.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex >= (totalItemsNumber - 3) && !uiState.isLoading && model.canLoadMore
        }
    }

    // The effect is keyed on the boolean, so LoadNextPage is sent only when the flag turns true.
    // While it stays true, nothing more is sent. Another page needs the flag to drop to false, for
    // example while isLoading is set, and then rise again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            Log.d("OrderWorkflow", "触发加载更多！")
            model.onEvent(ProfileOrderEvent.LoadNextPage)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { profileOrderTitle() },
                navigationIcon = { profileOrderBackButton(navController) }
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            OrderTabs(
                selectedStatus = uiState.selectedStatus,
                onTabSelected = { status -> model.onEvent(ProfileOrderEvent.SelectTab(status)) }
            )

            // The branch order sets precedence: full-screen loading hides an error, and an error
            // hides the empty-list message.
            when {
                uiState.isFullScreenLoading -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                uiState.error != null -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("加载失败: ${uiState.error}")
                    }
                }
                uiState.orders.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("您还没有相关订单")
                    }
                }
                else -> {
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keying rows by orderId keeps each row's identity and state when pages
                        // are appended. LazyColumn requires these keys to be unique.
                        items(
                            items = uiState.orders,
                            key = { it.orderId }
                        ) { order ->
                            ProfileOrderCard(
                                order = order,
                                packageName = model.getPackageName(),
                                isProcessing = uiState.processingOrderId == order.orderId,
                                onEvent = model::onEvent
                            )
                        }

                        // This footer spinner marks an append in progress, while the list already
                        // on screen stays visible.
                        if (uiState.isLoading && !uiState.isFullScreenLoading) {
                            item { profileOrderLoadingItem() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one tab per filter and reports the tapped tab's status, with null meaning all orders. The
 * caller turns that into a SelectTab event. The highlighted tab is found by matching
 * selectedStatus against each pair's status. For example, PAID matches the third pair, so index 2
 * is highlighted.
 */
@Composable
private fun OrderTabs(
    selectedStatus: ProfilePaymentStatus?,
    onTabSelected: (ProfilePaymentStatus?) -> Unit
) {
    val tabs = listOf("全部" to null, "待支付" to ProfilePaymentStatus.PENDING, "已完成" to ProfilePaymentStatus.PAID)
    val selectedIndex = tabs.indexOfFirst { it.second == selectedStatus }

    TabRow(selectedTabIndex = selectedIndex) {
        tabs.forEach { (title, status) ->
            Tab(
                selected = selectedStatus == status,
                onClick = { onTabSelected(status) },
                text = { orderTabText(title) }
            )
        }
    }
}
