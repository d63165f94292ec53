/*
 * Flips an article's favorite status, reading the current flag from noteSource, then removes or
 * adds the favorite through the repository. On success it posts and reports the new flag; on
 * failure it posts an error message and reports the unchanged flag.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

class FavoriteToggle(
    private val viewModel: ArticleDetailViewModel,
    private val itemId: Int,
    private val onResult: (success: Boolean, isFavorite: Boolean) -> Unit
) {

    suspend fun toggle() {
        // A null value counts as not favorite, so the first toggle adds the favorite.
        val isCurrentlyFavorite = viewModel.noteSource.value ?: false
        try {
            if (isCurrentlyFavorite) {
                viewModel.favoriteRepository.removeFavoriteByItemId(itemId)
            } else {
                viewModel.favoriteRepository.addArticleCategoryToFavorite(itemId)
            }
            val newFavorite = !isCurrentlyFavorite
            viewModel.noteSource.postValue(newFavorite)
            onResult(true, newFavorite)
        } catch (e: Exception) {
            viewModel.errorSource.postValue("Failed to update favorite status: ${e.message}")
            onResult(false, isCurrentlyFavorite)
        }
    }
}
