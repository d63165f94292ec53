package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.articles.coroutines.ErrorState
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessState
import app.articles.coroutines.UiState
import app.repository.CategoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Pages categories by search query, with a null query as the initial value.
 */
class CategoryViewModel(
    private val repository: CategoryRepository
    ) : ViewModel() {

    private val _query = MutableStateFlow<String?>(null)
    private val _uiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        _query
            .transformLatest { query ->
                emitAll(repository.getCategories(query).cachedIn(viewModelScope))
            }
            .onEach { pagingData ->
                _uiState.value = SuccessState(pagingData)
            }
            .catch { e ->
                _uiState.value = ErrorState(e)
            }
            .launchIn(viewModelScope)
    }

    fun setQuery(query: String?) {
        _query.value = query
    }

}
