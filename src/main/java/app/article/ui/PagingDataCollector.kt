/*
 * Suspending handler for ArticlesFragment's UI state stream. A loading state shows the progress
 * bar, a success state hides it and hands paged articles to the fragment's adapter, and an error
 * state hides it and shows a toast with the exception message.
 */
package app.article.ui

import app.articles.Article
import androidx.paging.PagingData
import android.view.View
import android.widget.Toast
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult
import app.articles.coroutines.UiState

class PagingDataCollector(
    private val fragment: ArticlesFragment
) : suspend (UiState) -> Unit {

    /**
     * The caller must stop collection when the view is destroyed, because each branch uses
     * binding, which throws once the view is gone.
     */
    override suspend fun invoke(uiState: UiState) {
        when (uiState) {
            is LoadingState -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
            is SuccessResult -> {
                fragment.binding.progressBar.visibility = View.GONE
                // submitData suspends while this PagingData stays current, so the caller's
                // collector must let a newer state cancel it, for example through collectLatest.
                fragment.pagingAdapter.submitData(uiState.data as PagingData<Article>)
            }
            is ErrorResult -> {
                fragment.binding.progressBar.visibility = View.GONE
                val message = uiState.exception.message
                Toast.makeText(
                    fragment.context,
                    "Error: $message",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
