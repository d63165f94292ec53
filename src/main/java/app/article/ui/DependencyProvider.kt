/*
 * Builds, on demand and by type code, what CategoryArticlesFragment needs. Code 0 gives an
 * ArticlesViewModelFactory over the database DAOs, 1 an ArticleAdapter whose handler opens article
 * details, and 2 a footer adapter whose retry calls this provider with 3. Any other code retries
 * the fragment's paging adapter and returns Unit.
 */
package app.article.ui

import app.repository.ItemRepository
import app.factory.ArticlesViewModelFactory
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.LoadStateFooterAdapter
import com.DalveVik.data.datasource.local.AppDatabase

class DependencyProvider(private val fragment: CategoryArticlesFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val context = fragment.requireContext()
                val appDatabase = AppDatabase.getDatabase(context)
                val itemDao = appDatabase.itemDao()
                val progressDao = appDatabase.userProgressDao()
                val factory = ItemRepository(itemDao)
                ArticlesViewModelFactory(factory, progressDao)
            }
            1 -> ArticleAdapter(LoadStateHandler(fragment, 1))
            2 -> LoadStateFooterAdapter { DependencyProvider(fragment, 3)() }
            else -> { fragment.pagingAdapterLazy.value.retry(); Unit }
        }
    }
}
