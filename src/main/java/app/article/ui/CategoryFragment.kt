package app.article.ui

import app.ads.InterstitialAdManager
import app.ads.UiLambda
import app.articles.CategoryWithItemCount
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.articledetail.DeferredTask
import app.ui.adapter.CategoryAdapter
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel
import kotlinx.coroutines.launch

/**
 * A [Fragment] that displays a list of categories.
 *
 * It observes the list of categories from the [CategoryViewModel] and
 * displays them in a list.
 */
class CategoryFragment : Fragment() {

    // A lazy delegate that provides access to the [CategoryViewModel].
    // It is scoped to this fragment.
    val viewModel: CategoryViewModel by viewModels {
        CategoryDependencyFactory(this, 0).invoke() as ViewModelProvider.Factory
    }

    // A lazy delegate that provides access to the [CategoryAdapter].
    // It passes a lambda to the adapter that is called when a category is clicked,
    // which in this case triggers the sync and navigate function in the ViewModel.
    val adapter: CategoryAdapter by lazy {
        // The progress bar is shown before the sync starts; binding is non-null only between
        // onCreateView and onDestroyView, so a click must come while the view exists.
        CategoryAdapter { category ->
            binding!!.progressBar.visible()
            onCategoryClick(category)
        }
    }

    // The ViewBinding instance for this fragment.
    var binding: CategoryBinding? = null

    // Called to have the fragment instantiate its user interface view.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CategoryBinding.inflate(inflater, container, false)

        // Load the interstitial ad.
        InterstitialAdManager.loadAd(requireContext())

        return binding!!.root
    }

    // Called when the view previously created by onCreateView has been detached.
    override fun onDestroyView() {
        super.onDestroyView()
        // Show the main ad banner again when leaving this fragment.
        (activity as? MainActivity)?.showAdBanner()
        // Hide the bottom bar when leaving this fragment.
        (activity as? MainActivity)?.setBottomBarAndAdVisibility(false, false)

        // Cleared after the activity calls so the adapter lambda and later callbacks see null
        // rather than a destroyed view.
        binding = null // Avoid memory leaks
    }

    // Called when the fragment is visible to the user and actively running.
    override fun onResume() {
        super.onResume()

        // When this fragment is resumed, hide the default bottom bar.
        if (activity is MainActivity) {
            (activity as MainActivity).setBottomBarVisibility(false)

        }

        // Show the ad banner container.
        if (activity is MainActivity) {
            (activity as MainActivity).showAdBanner()
        }
        if (activity is MainActivity) {
            (activity as MainActivity).showBannerAd()
        }

        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        val delayMillis = 2000L

        // The task holds this fragment and runs two seconds after each resume on the main looper;
        // nothing here removes it, so it can still run after the view is destroyed.
        val delayedTask = DeferredTask(this@CategoryFragment, 3)
        handler.postDelayed(delayedTask, delayMillis)


    }

    // Called immediately after onCreateView has returned, but before any saved state has been restored.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the toolbar.
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }


        // Tied to viewLifecycleOwner at RESUMED, so the provider is added on each resume and
        // removed when the view pauses or is destroyed; returning false lets other providers
        // handle other items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // The toolbar up button arrives as android.R.id.home once it is the support
                    // action bar.
                    android.R.id.home -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Set a click listener for the toolbar's navigation icon.
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Set up the RecyclerView.
        binding!!.recyclerView.apply {
            // The adapter property is qualified because inside apply the bare name would resolve
            // to the RecyclerView's own adapter.
            layoutManager = LinearLayoutManager(this@CategoryFragment.context)
            adapter = this@CategoryFragment.adapter
        }

        // Search, and the categories as the view model pages them.
        requireActivity().addMenuProvider(ArticleMenuProvider(this, 2), viewLifecycleOwner, Lifecycle.State.RESUMED)
        collectCategoryState()
    }

    // Opens the category's articles (UiLambda kind 4).
    fun onCategoryClick(category: CategoryWithItemCount) {
        UiLambda(this, 4).invoke(category)
    }
}
