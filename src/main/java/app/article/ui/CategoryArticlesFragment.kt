/*
 * Shows one category's articles as a paged list with a load-state footer, and adjusts the host
 * activity's bars and ads as the screen appears and goes away. The view model factory, the article
 * adapter and the footer adapter are all built by ArticleDependencyFactory with a different kind
 * number, then cast to the needed type. onCreateView must run before onViewCreated, because every
 * later step reads binding with !!, and onDestroyView clears it again. The category id from the
 * arguments reaches the view model last, after the coroutine that collects uiState has been
 * launched.
 */
package app.article.ui

import app.articles.Article
import androidx.paging.PagingData
import androidx.lifecycle.ViewModelProvider
import app.ads.InterstitialAdManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import app.articledetail.DeferredTask
import app.articledetail.HostActivity
import app.articles.coroutines.ErrorResult
import app.articles.coroutines.LoadingState
import app.articles.coroutines.SuccessResult
import app.ui.adapter.LoadStateFooterAdapter
import app.ui.adapter.ArticleAdapter
import app.ui.adapter.ClickHandler
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.databinding.ArticlesFragmentBinding
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import com.DalveVik.data.datasource.local.AppDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Displays a paginated list of articles for a given category in a RecyclerView.
 *
 * This fragment observes an [ArticlesViewModel] to handle UI state, including loading,
 * success, and error conditions. It utilizes a Paging 3 library [PagingDataAdapter] to
 * efficiently display data. It also loads an interstitial ad when its view is created.
 *
 * @property binding Binding for the fragment's views.
 */
class CategoryArticlesFragment : Fragment() {

    /**
     * Holds the views only between onCreateView and onDestroyView; any !! access outside that
     * window throws a NullPointerException.
     */
    var binding: ArticlesFragmentBinding? = null

    /**
     * Scoped to this fragment by viewModels; the factory lambda runs only when the first access
     * creates the view model.
     */
    val viewModel: ArticlesViewModel by viewModels {
        ArticleDependencyFactory(this, 0).invoke() as ViewModelProvider.Factory
    }

    // Rows open the article (ArticleListCallback).
    val pagingAdapterLazy = lazy { ArticleDependencyFactory(this, 1).invoke() as ArticleAdapter }
    /**
     * Delegates to the public lazy, so code holding pagingAdapterLazy and this property share a
     * single adapter instance.
     */
    private val articleAdapter by pagingAdapterLazy

    private val footerAdapter by lazy {
        ArticleDependencyFactory(this, 2).invoke() as LoadStateFooterAdapter
    }

    /**
     * Inflates the view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.articles_fragment, container, false)
        // Binding to the view that was already inflated keeps one view tree for both the returned
        // root and the binding.
        binding= ArticlesFragmentBinding.bind(view)
        // An interstitial ad load starts each time a new view is created, including when the
        // fragment comes back from the back stack.
        InterstitialAdManager.loadAd(requireContext())

        return binding!!.root

    }
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? HostActivity)?.let { hostActivity ->
            (hostActivity as MainActivity).showAdBanner()
        }
        (activity as? MainActivity)?.setBottomBarAndAdVisibility(
            false,
            false
        )
        // Cleared last, because the calls above touch only the activity, not the views.
        binding = null
    }
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setBottomBarVisibility(false)
        (activity as? HostActivity)?.let { hostActivity ->
            (hostActivity as MainActivity).showAdBanner()
        }
        (activity as? HostActivity)?.let { hostActivity ->
            (hostActivity as MainActivity).showBannerAd()
        }

        // Posted to the main thread on every resume and run 2000 ms later, independent of the
        // fragment lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(DeferredTask(this, 2), 2000)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // withLoadStateFooter wraps the list adapter in a ConcatAdapter whose footer row follows
        // the append load state.
        binding!!.recyclerView.adapter= articleAdapter.withLoadStateFooter(footerAdapter)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        // The spinner shows and the list hides while the refresh load runs; for any other refresh
        // state it is the reverse.
        articleAdapter.addLoadStateListener(viewLifecycleOwner) { loadState ->
            binding!!.progressBar.isVisible = loadState.refresh is LoadState.Loading
            binding!!.recyclerView.isVisible = loadState.refresh !is LoadState.Loading
        }

        // Observe ViewModel to get paged data
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED; collectLatest cancels the handling of an older state, including a
            // suspended submitData, when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    when (state) {
                        is LoadingState -> binding!!.progressBar.visibility = View.VISIBLE
                        is SuccessResult -> {
                            binding!!.progressBar.visibility = View.GONE
                            // submitData suspends while this page generation is active, until a
                            // newer one is submitted or collection is cancelled.
                            articleAdapter.submitData(state.data as PagingData<Article>)
                        }
                        is ErrorResult -> {
                            binding!!.progressBar.visibility = View.GONE
                            // When the exception carries no message, the text reads "Error: null".
                            Toast.makeText(context, "Error: ${state.exception.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.setSupportActionBar(binding!!.toolbar)
            // Making the toolbar the support action bar and enabling home-as-up gives it a
            // navigation icon, whose clicks go to the handler set below.
            hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            hostActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // Tied to the view lifecycle, the provider's items appear only while RESUMED and are
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(
            ArticleMenuProvider(this, 1),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding!!.toolbar.setNavigationOnClickListener(ClickHandler(this, 3))

        // Pass the category chosen by the caller to the view model
        val categoryId = arguments?.getInt("CATEGORY_ID")
        // getInt yields 0 when arguments exist without CATEGORY_ID, and the safe call yields null
        // when there are no arguments at all.
        viewModel.setCategoryId(categoryId)
    }
}
