/*
 * Drives a searchable, category-filtered article list. setQuery and setCategoryId update two
 * StateFlows. A coroutine started in init runs ArticlesCollector for the life of viewModelScope,
 * and the UI state is published in mutableUiState, which starts at LoadingState. The repository,
 * the paging config and the flows are exposed through public getters and fields for that
 * collector.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.paging.PagingConfig
import app.articles.coroutines.LoadingState
import app.articles.coroutines.ArticlesCollector
import app.articles.coroutines.UiState
import app.repository.ArticleRepository
import com.DalveVik.data.datasource.local.model.UserProgressDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ArticlesViewModel(
    private val repository: ArticleRepository,
    private val userProgressDao: UserProgressDao,
    val defaultCategoryId: Int = 1
) : ViewModel() {

    /**
     * Null means no search text, and query and queryState are two read-only views of this same
     * flow.
     */
    private val _query = MutableStateFlow<String?>(null)
    val query: StateFlow<String?> = _query.asStateFlow()

    /**
     * Null means no category is chosen, while defaultCategoryId is a separate constructor value.
     */
    private val _categoryId = MutableStateFlow<Int?>(null)

    val queryState: StateFlow<String?> get() = _query
    val categoryIdState: StateFlow<Int?> get() = _categoryId
    val articleRepository: ArticleRepository get() = repository
    /**
     * Both getters return the same repository.
     */
    val itemRepository: ArticleRepository get() = repository
    // The id of the user whose completion the list shows.
    val sortOption: Int get() = defaultCategoryId

    @JvmField
    val pagingConfig = PagingConfig(
        pageSize = 20,
        enablePlaceholders = false
    )

    @JvmField
    val mutableUiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Any change to category or query builds a new paging flow (ArticlesSearchPager).
            ArticlesCollector(this@ArticlesViewModel).collect()
        }
    }

    fun setCategoryId(categoryId: Int?) {
        // StateFlow drops a value equal to the current one, so setting the same id again triggers
        // no new emission.
        _categoryId.value = categoryId
    }

    fun setQuery(query: String?) {
        _query.value = query
    }
}
