/*
 * Builds one of several objects for ArticlesFragment, chosen by selector. 0 gives a view model
 * factory over the app database; 1 retries the fragment's paging adapter and returns Unit; 2 gives
 * an ArticleAdapter whose clicks go to LoadStateListener selector 0; any other value gives a
 * footer adapter whose action runs selector 1. Callers must cast the Any result.
 */
package app.article.ui

import app.repository.ItemRepository
import app.factory.ArticlesViewModelFactory
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.LoadStateFooterAdapter
import com.DalveVik.data.datasource.local.AppDatabase

class ItemListFactories(
    private val fragment: ArticlesFragment,
    private val selector: Int
) : () -> Any {

    override fun invoke() : Any {
        return when (selector) {
            0 -> {
                val database = AppDatabase.getDatabase(fragment.requireContext())
                val itemDao = database.itemDao()
                val userProgressDao = database.userProgressDao()
                val itemRepository = ItemRepository(itemDao)
                ArticlesViewModelFactory(itemRepository, userProgressDao)
            }
            1 -> {
                fragment.pagingAdapter.retry()
                Unit
            }
            2 -> ArticleAdapter(
                LoadStateListener(fragment, 0)
            )
            else -> LoadStateFooterAdapter { ItemListFactories(fragment, 1)() }
        }
    }

}
