/*
 * Handles two kinds of callback for CategoryArticlesFragment, chosen by type. Type 0 treats the
 * argument as CombinedLoadStates and updates the progress bar, empty text and error toast. Any
 * other type treats the argument as an article id and navigates to that article's detail screen.
 */
package app.article.ui

import android.view.View
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.profileinstaller.ProfileInstallerCallback
import com.DalveVik.BusinessManagementOffline.R

class LoadStateHandler(private val fragment: CategoryArticlesFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException for any argument of another type.
                val loadState = p0 as CombinedLoadStates
                fragment.binding!!.progressBar.visibility =
                    if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                // The empty text shows only when refresh has finished, append reports no further
                // pages and the adapter holds no items, as after a completed load that returned
                // zero rows.
                val showEmpty = loadState.refresh is LoadState.NotLoading &&
                        loadState.append.endOfPaginationReached && fragment.pagingAdapterLazy.value.itemCount == 0
                fragment.binding!!.emptyText.visibility =
                    if (showEmpty) View.VISIBLE else View.GONE
                // Takes the first error in the order refresh, append, prepend, so one callback
                // raises at most one toast.
                val error = loadState.refresh as? LoadState.Error
                    ?: loadState.append as? LoadState.Error ?: loadState.prepend as? LoadState.Error
                error?.let {
                    Toast.makeText(
                        fragment.context,
                        "\uD83D\uDE28 Oops, terjadi kesalahan: ${it.error.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                // Like the cast above, this throws for a non-Int argument.
                val articleId = p0 as Int
                val detailFragment = ProfileInstallerCallback.newArticleFragment(articleId)
                // Adding to the back stack lets Back return to the list instead of leaving it.
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, detailFragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
