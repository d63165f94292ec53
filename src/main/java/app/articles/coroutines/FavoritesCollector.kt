/*
 * Runs a favorites search for each query value; collectLatest cancels a running search when a
 * newer query arrives.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel
import kotlinx.coroutines.flow.collectLatest

class FavoritesCollector(private val viewModel: FavoriteViewModel) {

    suspend fun collect() {
        viewModel.queryState.collectLatest { FavoritesSearchCollector(viewModel, null).callSuspend(it) }
    }
}
