/*
 * Emits the article with the given id into a LiveData builder scope, marked as a favorite and
 * carrying the user's completion state, or emits null when the article does not exist.
 */
package app.articles.coroutines

import androidx.lifecycle.LiveDataScope
import app.articles.Article
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel

class FavoriteStatusCollector(
    private val favoriteViewModel: FavoriteViewModel,
    private val articleId: Int
) {
    suspend fun collect(scope: LiveDataScope<Article?>) {
        val activeArticle: Article? =
            favoriteViewModel.articleRepository.getArticle(articleId)
        if (activeArticle == null) {
            scope.emit(null)
        } else {
            val progress = favoriteViewModel.userProgressDao.getUserProgress(
                favoriteViewModel.userId,
                activeArticle.id
            )
            // A missing progress row counts as not completed, so an article the user never opened
            // emits false.
            val isCompleted = progress?.completed ?: false
            scope.emit(activeArticle.copy(isCompleted = isCompleted).apply { isFavorite = true })
        }
    }
}
