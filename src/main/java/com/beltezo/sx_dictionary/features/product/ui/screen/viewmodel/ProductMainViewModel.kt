/*
 * Holds the product screen's tab state and loads it when the ViewModel is created and again on
 * each retry. Each load runs the tab use case in viewModelScope and folds the Resource result into
 * one ProductMainUiState, which is exposed read-only as uiState. A non-empty success replaces the
 * tab list. An empty or null list, or an error, leaves one fallback tab with id "home" selected
 * and sets an error message. onTabSelected changes only the selection and does not check it
 * against availableTabs.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.ProductMainUiState
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.usecase.GetProductTabsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductMainViewModel @Inject constructor(
    private val getProductTabsUseCase: GetProductTabsUseCase
) : ViewModel() {

    /**
     * All writes go through update, which applies each change atomically to the latest value, so
     * writes from separate coroutines are not lost.
     */
    private val _uiState = MutableStateFlow(ProductMainUiState())
    val uiState: StateFlow<ProductMainUiState> = _uiState.asStateFlow()

    /**
     * Tabs load when the ViewModel is created and again on onRetry.
     */
    init {
        loadProductTabs()
    }

    private fun loadProductTabs() {
        viewModelScope.launch {
            // The error is cleared here because the success path never resets it, so a successful
            // retry would otherwise keep showing the old message.
            _uiState.update { it.copy(isLoading = true, error = null) }
            val result = getProductTabsUseCase()
            when (result) {
                is Resource.Success -> {
                    val fetchedTabs = result.data
                    Log.d("ProductMainVM", "从 UseCase 获取到 Tabs: $fetchedTabs")
                    if (!fetchedTabs.isNullOrEmpty()) {
                        // Example: with tabs [A, B] and B selected, a reload returning [B, C]
                        // keeps B, while one returning [C, D] selects C, the first item. The check
                        // uses ProductTab's equals.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                availableTabs = fetchedTabs,
                                selectedTab = if (fetchedTabs.contains(currentState.selectedTab)) currentState.selectedTab else fetchedTabs.first()
                            )
                        }
                    } else {
                        // A null or empty success is handled like a failure, so the screen still
                        // has one tab to show and select.
                        val defaultHomeTab = ProductTab("home", "首页", null)
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = "无法加载任何栏目",
                                availableTabs = listOf(defaultHomeTab),
                                selectedTab = defaultHomeTab
                            )
                        }
                    }
                }
                is Resource.Error -> {
                    // 出错时也提供一个默认的 ProductTab
                    val defaultHomeTab = ProductTab("home", "首页", null)
                    // result.message may be null, and then a fixed fallback text is used.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message ?: "加载栏目失败",
                            availableTabs = listOf(defaultHomeTab),
                            selectedTab = defaultHomeTab
                        )
                    }
                }
                is Resource.Loading -> {
                    // Only the loading flag changes here; the tabs and the error stay as they
                    // were.
                    _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so overlapping loads
     * write their results in the order they finish.
     */
    fun onRetry() {
        loadProductTabs()
    }

    fun onTabSelected(tab: ProductTab) {
        _uiState.update { it.copy(selectedTab = tab) }
    }
}
