/*
 * Drives a screen that pages through the current user's service allocations and lets one be
 * assigned to a locally stored sub-user. All screen state lives in one StateFlow that is replaced
 * through copy inside update, while one-off toast messages go out through a SharedFlow. UI actions
 * enter through onEvent: paging and refresh go to loadAllocations, tapping assign opens a dialog
 * of local sub-users, and picking one sends the assignment, which triggers a full refresh on
 * success. currentPage and canLoadMore keep the paging position outside the UI state.
 */
package com.beltezo.sx_dictionary.features.profile.ui.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.model.SubUser
import com.beltezo.sx_dictionary.features.auth.domain.usecase.GetLocalSubUsersUseCase
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation
import com.beltezo.sx_dictionary.features.profile.domain.usecase.AssignServiceToSubUserUseCase
import com.beltezo.sx_dictionary.features.profile.domain.usecase.GetMyAllocationsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceAllocationViewModel @Inject constructor(
    private val getMyAllocationsUseCase: GetMyAllocationsUseCase,
    private val assignServiceToSubUserUseCase: AssignServiceToSubUserUseCase,
    private val getLocalSubUsersUseCase: GetLocalSubUsersUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(ServiceAllocationUiState())
    val uiState: StateFlow<ServiceAllocationUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a toast emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<ServiceAllocationUiEvent>()
    val events: SharedFlow<ServiceAllocationUiEvent> = _events.asSharedFlow()

    /**
     * The next page to request. It only advances after a successful load that reports another
     * page, so a failed load is retried on the same page.
     */
    private var currentPage = 1
    /**
     * Once false, next-page requests are ignored until a refresh sets it back to true.
     */
    private var canLoadMore = true

    init {
        // The first page loads as a full-screen load as soon as the view model is created.
        loadAllocations(isRefresh = true)
    }

    fun onEvent(event: ServiceAllocationEvent) {
        when (event) {
            is ServiceAllocationEvent.LoadNextPage -> loadAllocations(isRefresh = false)
            is ServiceAllocationEvent.Refresh -> loadAllocations(isRefresh = true)
            is ServiceAllocationEvent.AssignClicked -> showSubUserSelection(event.allocation)
            is ServiceAllocationEvent.SubUserSelected -> assignService(event.subUser)
            is ServiceAllocationEvent.DismissDialog -> {
                _uiState.update { it.copy(showSubUserDialog = false, allocationToAssign = null) }
            }
        }
    }

    private fun loadAllocations(isRefresh: Boolean) {
        // A next-page request is dropped while a page load or a refresh is running, but a refresh
        // still goes ahead.
        if ((_uiState.value.isLoading || _uiState.value.isFullScreenLoading) && !isRefresh) return
        if (!canLoadMore && !isRefresh) return

        viewModelScope.launch {
            if (isRefresh) {
                // A refresh restarts paging from page 1 and empties the list, so the full-screen
                // loader shows on a blank list, and any old error is cleared.
                currentPage = 1
                canLoadMore = true
                _uiState.update { it.copy(isFullScreenLoading = true, allocations = emptyList(), error = null) }
            } else {
                // A next-page load only sets isLoading, so the existing rows and any error stay
                // visible.
                _uiState.update { it.copy(isLoading = true) }
            }

            when (val resource = getMyAllocationsUseCase(currentPage)) {
                is Resource.Success -> {
                    val pagingResult = resource.data!!
                    _uiState.update { state ->
                        val currentList = if (isRefresh) emptyList() else state.allocations
                        state.copy(
                            isLoading = false,
                            isFullScreenLoading = false,
                            // Append the new page, keeping only the first allocation per id
                            allocations = (currentList + pagingResult.data).distinctBy { it.id }
                        )
                    }
                    canLoadMore = pagingResult.hasNextPage
                    // For example, page 1 succeeds with hasNextPage true, so currentPage becomes
                    // 2; if hasNextPage is false, currentPage stays at 1 and canLoadMore blocks
                    // further pages.
                    if (canLoadMore) currentPage++
                }
                is Resource.Error -> {
                    // On failure the list and paging counters are left untouched.
                    _uiState.update { it.copy(isLoading = false, isFullScreenLoading = false, error = resource.message) }
                }
                is Resource.Loading -> {}
            }
        }
    }

    private fun showSubUserSelection(allocation: MasterAllocation) {
        viewModelScope.launch {
            // The dialog opens at once with a loading flag, and the sub-user list is filled in
            // once the fetch returns.
            _uiState.update { it.copy(showSubUserDialog = true, allocationToAssign = allocation, isDialogLoading = true) }
            val users = getLocalSubUsersUseCase()
            _uiState.update { it.copy(availableSubUsers = users, isDialogLoading = false) }
        }
    }

    private fun assignService(subUser: SubUser) {
        // Without a chosen allocation nothing is sent. The value is read before launching, so a
        // later dismissal cannot change the target.
        val allocation = _uiState.value.allocationToAssign ?: return
        viewModelScope.launch {
            // The dialog closes before the request starts, and processingAllocationId marks the row
            // being assigned.
            _uiState.update { it.copy(showSubUserDialog = false, processingAllocationId = allocation.id) }
            val resource = assignServiceToSubUserUseCase(
                allocation.id,
                subUser.id
            )
            when (resource) {
                is Resource.Success -> {
                    _events.emit(ServiceAllocationUiEvent.ShowToast("分配成功！"))
                    // The refresh runs in its own coroutine and is not awaited here.
                    loadAllocations(isRefresh = true)
                }
                is Resource.Error -> {
                    _events.emit(ServiceAllocationUiEvent.ShowToast("分配失败: ${resource.message}"))
                }
                is Resource.Loading -> {}
            }
            // This runs after both success and error, clearing the row marker and the assignment
            // target.
            _uiState.update { it.copy(processingAllocationId = null, allocationToAssign = null) }
        }
    }
}
