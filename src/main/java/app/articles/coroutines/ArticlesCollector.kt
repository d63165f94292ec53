package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ArticlesCollector(private val viewModel: ArticlesViewModel) {

    /**
     * collectLatest cancels an in-flight paging load whenever the query or category changes.
     */
    suspend fun collect() {
        viewModel.queryState
            .combine(viewModel.categoryIdState, ErrorStateSetter(3))
            .collectLatest(ArticlesSearchPager(viewModel))
    }
}
