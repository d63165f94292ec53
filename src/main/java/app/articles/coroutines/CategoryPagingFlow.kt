package app.articles.coroutines

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CategoryPagingFlow(private val viewModel: CategoryViewModel) {

    @Suppress("UNCHECKED_CAST")
    suspend fun collect(
        collector: FlowCollector<Any?>,
        rawQuery: String?
    ) {
        // Null becomes "", so the result is never shorter than "%%".
        val query = "%${rawQuery ?: ""}%"
        val sourceFactory: () -> Any? = if (rawQuery.isNullOrEmpty()) {
            CategoryPagingSourceRef(0, viewModel.categoryRepository)
        } else {
            CategorySearchSource(viewModel, query)
        }

        // cachedIn ties the paging cache to this query's collection, so it survives collector
        // restarts and ends when the next query replaces it. Pages hold 20 items with no placeholders.
        collector.emitAll(
            Pager(
                config = PagingConfig(pageSize = 20, enablePlaceholders = false),
                pagingSourceFactory = sourceFactory as () -> PagingSource<Any, Any>
            ).flow.cachedIn(CoroutineScope(currentCoroutineContext()))
        )
    }
}
