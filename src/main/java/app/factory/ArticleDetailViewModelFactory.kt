/*
 * Factory that builds ArticleDetailViewModel from two ItemRepository instances and a
 * FavoriteRepository, passed in constructor order; any other requested class throws
 * IllegalArgumentException.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.FavoriteRepository
import app.repository.ItemRepository
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

class ArticleDetailViewModelFactory(
    private val articleRepository: ItemRepository,
    private val favoriteRepository: FavoriteRepository,
    private val userProgressRepository: ItemRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts a request for a supertype of ArticleDetailViewModel,
            // and the unchecked cast to T relies on this check.
            modelClass.isAssignableFrom(ArticleDetailViewModel::class.java) -> {
                ArticleDetailViewModel(
                    articleRepository,
                    favoriteRepository,
                    userProgressRepository
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
