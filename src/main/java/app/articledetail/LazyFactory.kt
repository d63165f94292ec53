/*
 * Zero-argument factory whose kind picks what invoke builds or does. It can create a
 * BannerAdManager, set a Boolean state to true, build an ArticleDetailViewModelFactory wired to
 * Room repositories, dismiss a dialog, or return the paging source for all items in the view
 * model's sort order. Kinds 1 and 3 only cause side effects and return Unit.
 */
package app.articledetail

import app.ads.BannerAdManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import com.DalveVik.data.datasource.local.AppDatabase
import com.DalveVik.data.datasource.local.model.ItemDao
import app.factory.ArticleDetailViewModelFactory
import app.article.ui.ArticleDetailFragment
import app.repository.FavoriteRepository
import app.repository.ItemRepository

class LazyFactory(
    val target: Any?,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                BannerAdManager(target as MainActivity)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
                Unit
            }
            2 -> {
                val fragment = target as ArticleDetailFragment
                // requireContext throws if the fragment is not attached when the factory is
                // invoked.
                val database = AppDatabase.Companion.getDatabase(
                    fragment.requireContext()
                )
                val itemRepository = ItemRepository(database.itemDao())
                // All three repositories share one database instance. The favorite repository
                // takes the item and progress DAOs as well as its own.
                val favoriteRepository = FavoriteRepository(
                    database.favoriteDao(), database.itemDao(), database.userProgressDao()
                )
                val progressRepository = ItemRepository(database.userProgressDao())
                ArticleDetailViewModelFactory(itemRepository, favoriteRepository, progressRepository)
            }
            3 -> {
                (target as AlertDialog).dismiss()
                Unit
            }
            else -> {
                val viewModel = target as ArticlesViewModel
                // sortOption is read on each call, so each new paging source uses the current
                // sort. The casts throw if the repository or its dao is of another type.
                val sortOption = viewModel.sortOption
                ((viewModel.itemRepository as ItemRepository).dao as ItemDao)
                    .getAllItemsPagingSource(sortOption)
            }
        }
    }
}

// The search pattern: "%", the query and "%" joined.
fun surround(prefix: String, value: String, suffix: String): String = prefix + value + suffix
