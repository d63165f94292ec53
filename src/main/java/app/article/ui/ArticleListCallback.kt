/*
 * Handles callbacks from CategoryArticlesFragment's paging list, with the action chosen by a
 * numeric id. Id 0 takes CombinedLoadStates and updates the progress bar, the empty text and an
 * error toast. Any other id takes an article id, records an interstitial ad interaction and swaps
 * the list for that article's detail fragment. The id 0 branch reads the fragment binding with !!,
 * so it must run only while the binding is set.
 */
package app.article.ui

import app.ads.InterstitialAdManager
import app.profileinstaller.ProfileInstallerCallback
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.commit
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.DalveVik.BusinessManagementOffline.R
import kotlin.jvm.functions.Function1

class ArticleListCallback (private val fragment: CategoryArticlesFragment, private val id: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Id 0 expects CombinedLoadStates and any other id expects an Int article id; a mismatched
        // argument fails its cast with ClassCastException.
        return when (id) {
            // The empty text shows only when refresh is not loading, append has reached the end of
            // pagination and the adapter holds zero items, so zero items during a running refresh
            // keep it hidden.
            0 -> {
                // Observasi status pemuatan PagingDataAdapter
                val states = p1 as CombinedLoadStates
                Log.d("ArticleFragment", "Current Load State: $states")

                // Cek jika loading dimulai, tampilkan progressBar
                fragment.binding!!.progressBar.visibility =
                    if (states.refresh is LoadState.Loading) View.VISIBLE else View.GONE

                // Cek apakah data kosong
                val isEmptyList =
                    states.refresh is LoadState.NotLoading && states.append.endOfPaginationReached && fragment.pagingAdapterLazy.value.itemCount == 0

                // Tampilkan teks jika tidak ada data
                fragment.binding!!.emptyText.visibility = if (isEmptyList) View.VISIBLE else View.GONE

                // Cek jika ada error dalam proses pemuatan
                val errorState = when {
                    // Refresh is checked first, then append, then prepend, so when refresh and
                    // append both fail, only the refresh error is toasted.
                    states.refresh is LoadState.Error -> states.refresh as LoadState.Error
                    states.append is LoadState.Error -> states.append as LoadState.Error
                    states.prepend is LoadState.Error -> states.prepend as LoadState.Error
                    else -> null
                }

                // With no error in any of the three states, no toast is shown.
                errorState?.let {
                    Toast.makeText(
                        fragment.context,
                        "\uD83D\uDE28 Oops, terjadi kesalahan: ${it.error.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Unit is returned because invoke must yield Any.
                Unit
            }



            else -> {
                // Handle item click
                val articleId = p1 as Int // Ambil ID artikel
                // Record the interaction in InterstitialAdManager
                fragment.requireActivity().let { activity ->
                    InterstitialAdManager.recordInteraction(activity)
                }
                // Buat fragment detail artikel
                val defaultFullscreen = ProfileInstallerCallback.newArticleFragment(articleId)

                // Ganti fragment saat ini dengan fragment artikel
                fragment.parentFragmentManager.commit {
                    // Whatever fragment sits in R.id.fragment_container is replaced by the detail
                    // fragment.
                    replace(
                        R.id.fragment_container,
                        defaultFullscreen
                    ) // container layout yang sesuai
                    // Adding the transaction to the back stack lets back navigation pop the detail
                    // fragment and bring the list back.
                    addToBackStack(null)
                }
            }
        }
    }
}
