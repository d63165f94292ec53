/*
 * Shows a searchable, paged list of articles. Query text comes from a toolbar SearchView, or from
 * a "search_query" argument, and is passed to ArticlesViewModel.setQuery. The view model's uiState
 * flow is collected to feed PagingData into ArticleAdapter and to toggle a progress indicator. The
 * adapter is wrapped with a load-state footer whose retry calls back into the same adapter, and
 * tapping an article asks MainActivity to show a fragment built from the article id. The binding
 * exists only between onCreateView and onDestroyView, and the search menu is present only while
 * the view is resumed.
 */
package app.article.ui

import app.repository.ItemRepository
import app.factory.ArticlesViewModelFactory
import com.DalveVik.data.datasource.local.AppDatabase
import app.profileinstaller.ProfileInstallerCallback
import app.articles.Article
import androidx.paging.PagingData
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.databinding.ArticleSearchBinding
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.ClickHandler
import app.ui.adapter.LoadStateFooterAdapter
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticleSearchFragment : Fragment() {
    /**
     * Holds the view binding, which is null outside the view's lifetime; the `!!` reads below
     * depend on running only while the view exists.
     */
    private var _binding: ArticleSearchBinding? = null

    /**
     * The factory builds the repository from the app database's item DAO and also receives the
     * user-progress DAO; requireContext means the view model must first be read while the fragment
     * is attached.
     */
    private val viewModel: ArticlesViewModel by viewModels {
        val database = AppDatabase.getDatabase(requireContext())
        ArticlesViewModelFactory(ItemRepository(database.itemDao()), database.userProgressDao())
    }
    /**
     * Lazy, so one adapter and one click lambda are kept per fragment; the nullable cast means
     * taps do nothing when the host is not MainActivity.
     */
    private val articlesAdapter by lazy {
        ArticleAdapter { id -> (activity as? MainActivity)?.showFragment(ProfileInstallerCallback.newArticleFragment(id), true) }
    }
    /**
     * The footer's retry button reuses the paging adapter's own retry to re-attempt a failed load.
     */
    private val loadStateAdapter by lazy { LoadStateFooterAdapter(articlesAdapter::retry) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ArticleSearchBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy while the fragment instance stays
        // alive, for example on the back stack.
        _binding = null
    }

    /**
     * Runs on every resume, so returning from another screen hides MainActivity's bottom bar and
     * ad again.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setBottomBarAndAdVisibility(false, false)
    }

    /**
     * Called from onCreateMenu once the action view exists; it expands and focuses the field so
     * typing can start at once.
     */
    fun setupSearchView(searchView: SearchView) {
        searchView.isIconified = false

        searchView.onActionViewExpanded()
        searchView.requestFocus()

        // Push every query change to the view model
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener{
            // Every keystroke, including clearing the field to empty, sends the full text to
            // setQuery; returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newQuery: String): Boolean {
                viewModel.setQuery(newQuery)
                Log.e("ArticleSearch", "setOnQueryTextListener::onQueryChange initiated.")
                return false
            }
            // Submit is not consumed because the query was already sent on each change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        // Posted to the view's message queue so the lookups, focus, styling and keyboard request
        // run after the action view has been expanded.
        searchView.post {
            val autoComplete =
                searchView.findViewById<androidx.appcompat.widget.AppCompatAutoCompleteTextView>(
                    androidx.appcompat.R.id.search_src_text
                )

            // Get the close button of the SearchView
            val closeButton = searchView.findViewById<android.widget.ImageView>(androidx.appcompat.R.id.search_close_btn)

            autoComplete.requestFocus()
            autoComplete.textSize = 12f
            autoComplete.setTextColor(searchView.resources.getColor(android.R.color.white))

            // Open the keyboard
            val imm =
                searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(autoComplete, InputMethodManager.SHOW_IMPLICIT)

            // Add a click listener to the close button
            closeButton.setOnClickListener {
                // Clear the text
                autoComplete.text.clear()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once as non-null for the adapter setup and the load-state listener below.
        val binding = _binding!!
        // withLoadStateFooter returns a wrapping adapter; that wrapper, not articlesAdapter, must
        // go on the RecyclerView for the footer to appear.
        val finalAdapter = articlesAdapter.withLoadStateFooter(loadStateAdapter)
        binding.articleLayout.adapter = finalAdapter
        binding.articleLayout.layoutManager = LinearLayoutManager(context)

        // Driven by the adapter's refresh state; the uiState collector below also writes
        // loadingState, so the most recent update from either one decides its visibility.
        articlesAdapter.addLoadStateListener(viewLifecycleOwner) { loadState ->
            // Show a progress bar only when the REFRESH load state is loading
            binding.loadingState.isVisible = loadState.refresh is LoadState.Loading
        }

        val activity = activity as? AppCompatActivity

        // The toolbar is installed as the action bar with an up arrow only when the host is an
        // AppCompatActivity; otherwise these steps are skipped.
        activity?.let {appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding.articleToolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // The up arrow's clicks are handled by ClickHandler, which receives this fragment and the
        // code 9.
        binding.articleToolbar.setNavigationOnClickListener(ClickHandler(this, 9))

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts again each
            // time the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler when a newer state arrives, which
                // matters because submitData can suspend for as long as its PagingData is current.
                viewModel.uiState.collectLatest { state ->
                    when (state) {
                        is LoadingState -> {
                            // Show a progress indicator
                            _binding!!.loadingState.isVisible = true
                        }

                        is SuccessResult -> {
                            // Hide the progress indicator
                            // Pass the paging data to the adapter
                            _binding!!.loadingState.isVisible = false
                            articlesAdapter.submitData(state.data as PagingData<Article>)
                        }

                        is ErrorResult -> {
                            // Hide the progress indicator
                            // Show an error message
                            _binding!!.loadingState.isVisible = false
                            // Shows the exception's message; a null message appears as "null" in
                            // the text.
                            Toast.makeText(context, "Error: ${state.exception.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        // The activity is the menu host, so the provider's items go into the toolbar installed
        // above.
        val menuHost = requireActivity()

        // Registered with the view lifecycle at RESUMED, so the search item is added when the view
        // resumes and removed when it drops below that state.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {

            }
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.article_search_menu, menu)

                val searchItem = menu.findItem(R.id.menu_searchicon)
                // Uses a nullable cast, so setup is skipped when the item's action view is not an
                // AppCompat SearchView.
                val searchView = (searchItem.actionView as? androidx.appcompat.widget.SearchView)

                searchView?.let{theSearchView ->
                    setupSearchView(theSearchView)
                }

            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Returning true marks the click as handled; expanding the field is left to
                    // the action view itself.
                    R.id.menu_searchicon->{
                        Log.e("ArticleSearch", "menu_searchicon has been clicked")
                        true
                    }else->{false}
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // A search_query argument seeds the query on every view creation, such as when coming back
        // from the back stack; without one, setQuery is not called here.
        val receivedSearchQuery = arguments?.getString("search_query")
        if (receivedSearchQuery != null) {
            viewModel.setQuery(receivedSearchQuery)
        }
    }
}
