/*
 * Adds to CategoryFragment the collection of its view model's uiState. Each state toggles the
 * progress bar, and it either feeds paged categories with item counts into the adapter or shows an
 * error toast.
 */
package app.article.ui

import app.articles.CategoryWithItemCount
import androidx.paging.PagingData
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CategoryFragment.collectCategoryState() {
    // viewLifecycleOwner throws when no view exists, so this must be called from onViewCreated or
    // later; the coroutine is cancelled when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest abandons an unfinished submitData as soon as a newer state arrives.
            viewModel.uiState.collectLatest {
                when (it) {
                    is LoadingState -> binding!!.progressBar.visibility = View.VISIBLE
                    is SuccessResult -> {
                        binding!!.progressBar.visibility = View.GONE
                        adapter.submitData(it.data as PagingData<CategoryWithItemCount>)
                    }
                    is ErrorResult -> {
                        binding!!.progressBar.visibility = View.GONE
                        // A missing exception message shows as "Error: null".
                        Toast.makeText(context, "Error: ${it.exception.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
