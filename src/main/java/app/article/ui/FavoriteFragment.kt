/*
 * Shows the favorites list as a paged RecyclerView. The view model is built from the app
 * database's favorite, item and progress DAOs and emits UI states, which the fragment collects
 * while its view is started; a success state hands its PagingData to the adapter. The adapter's
 * load states then drive the progress bar, the empty text and the error toasts, so the state
 * collector and the load state listener both write to the same progress bar. binding is valid only
 * between onCreateView and onDestroyView, and every use asserts it is non-null.
 */
package app.article.ui

import com.DalveVik.data.datasource.local.model.FavoriteEntity
import androidx.paging.PagingData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FavoriteBinding
import app.factory.FavoriteViewModelFactory
import app.profileinstaller.ProfileInstallerCallback
import app.repository.FavoriteRepository
import app.ui.adapter.FavoriteAdapter
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel
import com.DalveVik.data.datasource.local.AppDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult

class FavoriteFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment instance can outlive
     * its view; reading it through !! outside that window throws.
     */
    var binding: FavoriteBinding? = null

    /**
     * The factory lambda runs only on first access of viewModel, so the fragment must be attached
     * by then for requireContext() to succeed; the repository and the factory share DAOs from one
     * database instance.
     */
    val viewModel: FavoriteViewModel by viewModels {
        val database = AppDatabase.getDatabase(requireContext())
        val favoriteRepository = FavoriteRepository(database.favoriteDao(), database.itemDao(), database.userProgressDao())
        FavoriteViewModelFactory(favoriteRepository, database.userProgressDao())
    }

    /**
     * Lazy, so one adapter is kept for the fragment's life and reused when the view is re-created.
     * onItemClick forwards the item id and flag to FavoriteCallback with selector 1. onDeleteClick
     * puts the fragment built from id, title and content into fragment_container and adds the
     * transaction to the back stack, so Back returns here.
     */
    val pagingAdapter by lazy {
        FavoriteAdapter(
            onItemClick = { itemId, showArticle ->
                FavoriteCallback(this, 1).invoke(itemId, showArticle)
            },
            onDeleteClick = { itemId: Int, title: String, content: String ->
                val nextFrag = ProfileInstallerCallback.newArticleFragment(itemId, title, content)
                parentFragmentManager.beginTransaction().replace(R.id.fragment_container, nextFrag, null)
                    .addToBackStack(null)
                    .commit()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        binding = FavoriteBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every resume, so coming back from a pushed fragment hides the bottom bar and ad
     * again; if the host is not MainActivity, the safe cast yields null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as? MainActivity
        activity?.setBottomBarAndAdVisibility(false, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding!!.recyclerView
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = pagingAdapter

        // The listener holds binding!!, so it must only fire while the view exists; it is removed
        // with the view, and binding is nulled in onDestroyView.
        pagingAdapter.addLoadStateListener(viewLifecycleOwner) { loadStates ->
            // monitor state refresh untuk progress bar utama
            val isInitialLoading = loadStates.refresh is LoadState.Loading
            binding!!.progressBar.isVisible = isInitialLoading

            // spesifik Tampilkan state kosong teks
            val isListEmpty = loadStates.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached && pagingAdapter.itemCount == 0
            // All three conditions must hold. For example, refresh NotLoading, append at the end
            // of pagination and 0 items shows the text, while a refresh still Loading or any
            // loaded item hides it.
            binding!!.emptyText.isVisible = isListEmpty

            // tangani error global Tampilkan toast jika error di state refresh
            val errorState = loadStates.refresh as? LoadState.Error
                ?: loadStates.append as? LoadState.Error
                ?: loadStates.prepend as? LoadState.Error
            // The first error found in the order refresh, append, prepend is reported, so a
            // refresh error hides an append error.
            errorState?.let {
                Toast.makeText(
                    context,
                    "😨 Oops, terjadi kesalahan: ${it.error.localizedMessage}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // repeatOnLifecycle on the view's lifecycle stops collection when the view drops below
        // STARTED and restarts it on return, so binding!! inside is only reached while the view
        // exists.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest matters because submitData suspends while its PagingData is in
                // use; a newer state must cancel that call to be handled.
                viewModel.uiState.collectLatest { uiState ->
                    when (uiState) {
                        is LoadingState -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        is SuccessResult -> {
                            binding!!.progressBar.visibility = View.GONE
                            pagingAdapter.submitData(uiState.data as PagingData<FavoriteEntity>)
                        }
                        is ErrorResult -> {
                            binding!!.progressBar.visibility = View.GONE
                            val message = uiState.exception.message
                            Toast.makeText(this@FavoriteFragment.context, "Error: $message", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.apply {
            // Makes the layout's toolbar the activity's action bar each time the view is created;
            // the up button pops this fragment through the listener set below.
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // Because it is tied to viewLifecycleOwner, the provider is active only while the view is
        // RESUMED and is removed when the view is destroyed, so re-created views do not stack
        // duplicate providers.
        requireActivity().addMenuProvider(ArticleMenuProvider(this, 3), viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding!!.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

}
