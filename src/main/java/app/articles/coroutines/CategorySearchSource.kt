/*
 * Pager source factory that builds a fresh category search source on each call, wrapping the
 * stored query in percent signs.
 */
package app.articles.coroutines

import androidx.paging.PagingSource
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel

class CategorySearchSource(
    private val viewModel: CategoryViewModel,
    private val query: String
) : () -> PagingSource<*, *> {

    override fun invoke(): PagingSource<*, *> =
        viewModel.categoryRepository.searchCategoriesPagingSource("%$query%")
}
