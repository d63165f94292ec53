/*
 * Builds, by numeric id, what CategoryArticlesFragment needs for its article list: a view model
 * factory backed by the app database, the list adapter, the load-state footer adapter, or a retry
 * of the paging adapter.
 */
package app.article.ui

import app.repository.ItemRepository
import app.factory.ArticlesViewModelFactory
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.LoadStateFooterAdapter
import com.DalveVik.data.datasource.local.AppDatabase
import kotlin.jvm.functions.Function0

class ArticleDependencyFactory (private val fragment: CategoryArticlesFragment, private val id: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val db = AppDatabase.getDatabase(fragment.requireContext())
                val articleDao = db.itemDao()
                val userProgressDao = db.userProgressDao()
                val articleRepository = ItemRepository(articleDao)
                ArticlesViewModelFactory(articleRepository,userProgressDao)
            }

            // Item clicks pass through ArticleListCallback with id 1, which opens that article's
            // detail fragment.
            1 -> ArticleAdapter { ArticleListCallback(fragment, 1)(it) }
            // The footer's callback re-enters this factory with id 3, which matches no branch and
            // so falls to the retry in else.
            2 -> LoadStateFooterAdapter { ArticleDependencyFactory(fragment, 3)() }
            else -> {
                // Retry fetching the articles
                fragment.pagingAdapterLazy.value.retry() }
        }
    }
}
