package app.article.ui

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.profileinstaller.ProfileInstallerCallback
import com.DalveVik.BusinessManagementOffline.R

class LoadStateListener(
    private val fragment: ArticlesFragment,
    private val selector: Int) : (Any?) -> Unit {

    /**
     * For selector 0, p0 must be an Int item id. For any other selector it must be
     * CombinedLoadStates; any other type throws ClassCastException.
     */
    override fun invoke(p0: Any?) {
        when (selector) {
            0 -> {
                val nextFrag = ProfileInstallerCallback.newArticleFragment(p0 as Int, null, null)
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, nextFrag, null)
                    .addToBackStack(null)
                    .commit()
            } // (p0: id)
            else -> {
                val it = p0 as CombinedLoadStates
                // monitor state refresh untuk progress bar utama
                val isInitialLoading = it.refresh is LoadState.Loading
                // binding throws if this runs after the fragment's view is destroyed, so the
                // listener must not outlive the view.
                fragment.binding.progressBar.isVisible = isInitialLoading

                // spesifik Tampilkan state kosong teks
                val isListEmpty = it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && fragment.pagingAdapter.itemCount == 0
                fragment.binding.emptyText.isVisible = isListEmpty

                // tangani error global Tampilkan toast jika error di state refresh
                val errorState = it.refresh as? LoadState.Error
                    ?: it.append as? LoadState.Error
                    ?: it.prepend as? LoadState.Error
                errorState?.let {
                    Toast.makeText(
                        fragment.context,
                        "😨 Oops, terjadi kesalahan: ${it.error.localizedMessage}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
