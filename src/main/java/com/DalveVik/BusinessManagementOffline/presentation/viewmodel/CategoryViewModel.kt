/*
 * Pages categories by search text and publishes the result into mutableUiState, which starts at
 * LoadingState. In init, transformLatest cancels the previous query's collection whenever a new
 * query arrives. Each emitted PagingData goes to CategoryPagingCollector, and any exception goes
 * to ErrorStateSetter. The chain runs in viewModelScope. Once catch has handled an exception the
 * flow has completed, so later queries are not collected.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.coroutines.CategoryPagingCollector
import app.articles.coroutines.CategoryPagingFlow
import app.articles.coroutines.ErrorStateSetter
import app.articles.coroutines.callSuspend
import app.articles.coroutines.LoadingState
import app.articles.coroutines.UiState
import app.repository.CategoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class CategoryViewModel(
    private val repository: CategoryRepository
    ) : ViewModel() {

    val categoryRepository: CategoryRepository get() = repository

    private val _query = MutableStateFlow<String?>(null)
    @JvmField
    val mutableUiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        // StateFlow hands its current value to a new collector, so the initial null query is
        // collected as soon as the chain launches.
        _query
            .transformLatest { query ->
                CategoryPagingFlow(this@CategoryViewModel).collect(this, query)
            }
            .onEach { pagingData ->
                CategoryPagingCollector(this@CategoryViewModel, null).callSuspend(pagingData)
            }
            .catch { e ->
                ErrorStateSetter(this@CategoryViewModel, null, 2).callSuspend(this, e)
            }
            .launchIn(viewModelScope)
    }

    /**
     * A query equal to the current one is ignored by the StateFlow.
     */
    fun setQuery(query: String?) {
        _query.value = query
    }

}
