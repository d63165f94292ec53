/*
 * Shows a horizontally scrolling, paged article list driven by a fragment-scoped ArticlesViewModel
 * whose factory is built from the local database's item and user-progress DAOs. onCreateView
 * inflates the binding and starts an interstitial ad load. onViewCreated then wires the shared
 * adapter, its load-state footer and the click listeners, and starts a collector that hands each
 * uiState to PagingDataCollector.
 */
package app.article.ui

import app.ads.InterstitialAdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.ItemRepository
import app.articledetail.ClickListener
import app.articledetail.StateFactory
import app.databinding.ArticlesBinding
import app.factory.ArticlesViewModelFactory
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.ClickHandler
import app.ui.adapter.LoadStateFooterAdapter
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import com.DalveVik.data.datasource.local.AppDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticlesFragment : Fragment() {

    private var _binding: ArticlesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * The owner is the fragment itself, so the ViewModel lives in this fragment's store rather
     * than the activity's, and the same Lazy feeds DefaultCreationExtras.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: ArticlesViewModel by ViewModelLazy(
        ArticlesViewModel::class,
        { viewModelOwner.value.viewModelStore },
        {
            // Runs only when viewModel is first read, which happens in the collection started from
            // onViewCreated, so the fragment is attached when requireContext is called.
            val database = AppDatabase.getDatabase(requireContext())
            ArticlesViewModelFactory(ItemRepository(database.itemDao()), database.userProgressDao())
        },
        DefaultCreationExtras(viewModelOwner)
    )
    
    /**
     * Held as a Lazy so that adapter, pagingAdapter and the footer's retry all reach one
     * ArticleAdapter instance.
     */
    private val articlesAdapter: Lazy<ArticleAdapter> = lazy { ArticleAdapter(LoadStateListener(this, 0)) }
    private val footerAdapter: LoadStateFooterAdapter by lazy { LoadStateFooterAdapter { adapter.retry() } }

    // Views that get a click listener in onViewCreated, keyed by view id
    val clickActions = mapOf(
        R.id.detailsCard to StateFactory(2),
        R.id.menu1Card to StateFactory(3),
        R.id.menu2Card to StateFactory(4),
        R.id.menu3Card to StateFactory(5)
    )

    val adapter get() = articlesAdapter.value
    val pagingAdapter get() = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ArticlesBinding.inflate(inflater, container, false)
        val context = requireContext()
        InterstitialAdManager.loadAd(context)
        return binding.root
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomBarAndAdVisibility(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.globalViewType = 1
        // The RecyclerView gets the wrapping adapter returned here, not adapter itself, so the
        // footer row follows the article items.
        val concatAdapter = adapter.withLoadStateFooter(footerAdapter)
        binding.articlesRecycler.adapter = concatAdapter
        binding.articlesRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.addLoadStateListener(viewLifecycleOwner, LoadStateListener(this, 1))

        // Ids missing from this layout make findViewById return null and are skipped without
        // error.
        clickActions.keys.forEach { id ->
            binding.root.findViewById<View>(id)?.setOnClickListener(ClickListener(this, id, 2))
        }

        binding.searchInput.setOnClickListener(ClickHandler(this, 7))
        // repeatOnLifecycle on the view lifecycle starts collecting each time the view reaches
        // STARTED and cancels below it; collectLatest abandons a state still being handled once a
        // newer one arrives.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state -> PagingDataCollector(this@ArticlesFragment)(state) }
            }
        }
    }
}
