/*
 * Combines the query and category states, passes each pair through ErrorStateSetter and hands the
 * result to ArticlesSearchPager. collectLatest cancels the previous pager call when a newer pair
 * arrives.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ArticlesCollector(private val viewModel: ArticlesViewModel) {

    suspend fun collect() {
        viewModel.queryState
            .combine(viewModel.categoryIdState) { query, categoryId -> ErrorStateSetter(3, null).callSuspend(query, categoryId) }
            .collectLatest { ArticlesSearchPager(viewModel, null).callSuspend(it) }
    }
}
