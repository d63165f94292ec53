/*
 * Builds paging sources for a Pager, choosing by kind: 0 searches articles by text, 1 lists
 * articles in a category, and any other kind searches favorites. Both article queries also pass
 * the view model's defaultCategoryId. The view model and argument are cast to the types the kind
 * expects, so a mismatch throws.
 */
package app.articles.coroutines

import androidx.lifecycle.ViewModel
import androidx.paging.PagingSource
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel

class ViewModelSourceFactory(
    private val viewModel: ViewModel,
    private val argument: Any?,
    private val kind: Int
) : () -> PagingSource<*, *> {

    override fun invoke(): PagingSource<*, *> = when (kind) {
        0 -> {
            val vm = viewModel as ArticlesViewModel
            val rawQuery = argument as String
            vm.articleRepository.itemDao.searchItemsPagingSource(rawQuery, vm.defaultCategoryId)
        }
        1 -> {
            val vm = viewModel as ArticlesViewModel
            val categoryId = argument as Int
            vm.articleRepository.itemDao.getItemsByCategoryIdPagingSource(categoryId, vm.defaultCategoryId)
        }
        else -> {
            val vm = viewModel as FavoriteViewModel
            // A null argument is treated as empty before the percent signs are added.
            val rawQuery = (argument as String?) ?: ""
            val query = "%$rawQuery%"
            vm.favoriteRepository.favoriteDao.searchFavoritesByQueryPagingSource(query)
        }
    }
}
