package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessState
import app.articles.coroutines.UiState
import app.repository.ArticleRepository
import com.DalveVik.data.datasource.local.model.UserProgressDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Pages articles filtered by category and search query; either value may be null.
 */
class ArticlesViewModel(
    private val repository: ArticleRepository,
    private val userProgressDao: UserProgressDao,
    private val defaultCategoryId: Int = 1
) : ViewModel() {

    private val _query = MutableStateFlow<String?>(null)
    val query: StateFlow<String?> = _query.asStateFlow()

    private val _categoryId = MutableStateFlow<Int?>(null)

    private val pagingConfig = PagingConfig(
        pageSize = 20,
        enablePlaceholders = false
    )

    private val _uiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Any change to category or query builds a new paging flow; flatMapLatest drops the
            // old one.
            combine(_categoryId, _query) { categoryId, query ->
                repository.getArticlesByCategoryId(query, categoryId)
            }
                .flatMapLatest { it }
                .cachedIn(viewModelScope)
                .collect { pagingData ->
                    _uiState.value = SuccessState(pagingData)
                }
        }
    }

    fun setCategoryId(categoryId: Int?) {
        _categoryId.value = categoryId
    }

    fun setQuery(query: String?) {
        _query.value = query
    }
}
