package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessState
import app.articles.coroutines.UiState
import app.repository.FavoriteRepository
import com.DalveVik.data.datasource.local.model.UserProgressDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Pages favorites by search query; only the query affects the result.
 */
class FavoriteViewModel(
    private val repository: FavoriteRepository,
    private val userProgressDao: UserProgressDao,
    private val defaultCategoryId: Int = 1
) : ViewModel() {

    private val _query = MutableStateFlow<String?>(null)
    private val _uiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // flowOf(null) emits once, so combine just re-emits on every query change.
            combine(flowOf(null), _query) { _, query ->
                repository.getFavorites(query)
            }
                .flatMapLatest { it }
                .cachedIn(viewModelScope)
                .collect { pagingData ->
                    _uiState.value = SuccessState(pagingData)
                }
        }
    }

    fun setQuery(query: String?) {
        _query.value = query
    }
}
