/*
 * Deletes all favorites through the DAO; an exception is caught and stored as an ErrorResult in
 * the UI state, while success leaves the state unchanged.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel

class FavoriteClearAction(private val viewModel: FavoriteViewModel) {

    suspend fun clear() {
        try {
            viewModel.favoriteRepository.favoriteDao.deleteAllFavorites()
        } catch (e: Exception) {
            viewModel.mutableUiState.value = ErrorResult(e)
        }
    }
}
