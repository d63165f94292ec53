/*
 * Backs the favourites screen. init starts FavoritesCollector in viewModelScope to fill
 * mutableUiState, which starts at LoadingState. setQuery updates the query flow exposed as
 * queryState. clearAllFavorites launches FavoriteClearAction without reporting completion.
 * getRemoteIdCollector returns a liveData builder that runs FavoriteStatusCollector for one
 * article.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.coroutines.LoadingState
import app.articles.Article
import app.articles.coroutines.FavoriteClearAction
import app.articles.coroutines.FavoriteStatusCollector
import app.articles.coroutines.FavoritesCollector
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.articles.coroutines.UiState
import app.repository.FavoriteRepository
import com.DalveVik.data.datasource.local.model.UserProgressDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FavoriteViewModel(
    private val repository: FavoriteRepository,
    val userProgressDao: UserProgressDao,
    private val defaultCategoryId: Int = 1
) : ViewModel() {

    val favoriteRepository: FavoriteRepository get() = repository
    /**
     * Both getters return the same repository.
     */
    val articleRepository: FavoriteRepository get() = repository
    // The user whose progress the favourites show.
    val userId: Int get() = defaultCategoryId

    /**
     * Null means no search text, and equal values set again are not re-emitted.
     */
    private val _query = MutableStateFlow<String?>(null)
    @JvmField
    val mutableUiState = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    val queryState: StateFlow<String?> get() = _query

    init {
        viewModelScope.launch {
            FavoritesCollector(this@FavoriteViewModel).collect()
        }
    }

    fun setQuery(query: String?) {
        _query.value = query
    }

    fun clearAllFavorites() {
        // Returns at once, and callers learn of the cleared list only through uiState.
        viewModelScope.launch { FavoriteClearAction(this@FavoriteViewModel).clear() }
    }

    // An article with the user's completion, or null when the favourite points at no article.
    fun getRemoteIdCollector(articleId: Int): LiveData<Article?> = liveData {
        // The block starts when the LiveData gets its first active observer and is cancelled after
        // the builder's timeout, five seconds by default, once none remain. Each call creates a
        // new LiveData.
        FavoriteStatusCollector(this@FavoriteViewModel, articleId).collect(this)
    }
}
