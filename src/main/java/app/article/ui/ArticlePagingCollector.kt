/*
 * Maps each UiState for the category article list onto the fragment's view. Loading shows the
 * progress bar, success hides it and hands the PagingData to the paging adapter, and error hides
 * it and toasts the exception message.
 */
package app.article.ui

import android.view.View
import android.widget.Toast
import androidx.paging.PagingData
import app.articles.Article
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult
import app.articles.coroutines.UiState

class ArticlePagingCollector (private val fragment: CategoryArticlesFragment) {
    suspend operator fun invoke(it: UiState) {
        when (it) {
            is LoadingState -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            } is SuccessResult -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                // submitData is a suspend call, which is why invoke suspends; data is cast
                // unchecked to PagingData<Article>.
                fragment.pagingAdapterLazy.value.submitData(it.data as PagingData<Article>)
            } is ErrorResult -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                Toast.makeText(
                    fragment.context, "Error: ${it.exception.message}", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
