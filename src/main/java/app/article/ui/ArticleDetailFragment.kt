package app.article.ui

import fragments.ArticleDetailCallback
import androidx.lifecycle.ViewModelProvider
import app.articledetail.LazyFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.articledetail.ClickListener
import app.articledetail.DeferredTask
import app.articledetail.HostActivity
import app.databinding.ArticleDetailBinding
import app.factory.ArticleDetailViewModelFactory
import app.textsettings.TtsManager
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import com.DalveVik.data.datasource.local.AppDatabase
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Hosts the detail screen for one article. The binding is non-null only between onCreateView and
 * onDestroyView, so every binding!! here assumes the view exists.
 */
class ArticleDetailFragment : Fragment() {
    var binding: ArticleDetailBinding? = null
    var ttsReady = false
    lateinit var ttsHelper: TtsManager
    /**
     * -1 is the sentinel for no article. It is saved in onSaveInstanceState and checked in
     * onViewCreated.
     */
    var articleId: Int = -1
    var cachedUrl: String? = null

    /**
     * The factory lambda runs on first access to viewModel, and it calls requireContext(), so the
     * fragment must be attached by then.
     */
    val viewModel: ArticleDetailViewModel by viewModels {
        LazyFactory(this, 2).invoke() as ViewModelProvider.Factory
    }
    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.article_detail, container, false)
        binding = ArticleDetailBinding.bind(view)
        return binding?.root ?: view
    }
    /**
     * If onViewCreated returned early on the -1 article id, ttsHelper is never assigned and its
     * release is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val parent = activity as? HostActivity
        if (parent != null) {
            (parent as? MainActivity)?.showAdBanner()
        }
        val mainActivity = activity as? MainActivity
        mainActivity?.setBottomBarAndAdVisibility(false, false)
        // Hentikan video
        binding!!.webView.apply {
            // Loading an empty document replaces the current page, so any playing embedded media
            // stops before the view is dropped.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null) // Stop loading
        }
        binding!!.webView.clearHistory() // Clear riwayat
        if (::ttsHelper.isInitialized) ttsHelper.release()
        // Cleared last because the steps above still use the binding.
        binding = null
    }

    /**
    Called when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Pastikan status tampilkan / tutupi iklan tetap konsisten saat fragmen resume
        val parent = activity as? HostActivity
        if (parent != null) {
            (parent as? MainActivity)?.showAdBanner()
        }

        // Tampilkan iklan kembali jika perlu
        val mainActivity = (activity as? HostActivity) as? MainActivity
        mainActivity?.showBannerAd()
        // DeferredTask with id 1 runs two seconds after every resume on the main looper. Nothing
        // here removes it, so it can fire after the fragment has paused.
        Handler(Looper.getMainLooper()).postDelayed(DeferredTask(this, 1), 2000)
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in a new instance.
     *
     * @param outState The bundle object to store the state of the fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so the id is part of the saved bundle for a recreated instance.
        outState.putInt("ARTICLE_ID", articleId) // Menyimpan article ID
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: android.view.View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sembunyikan BottomBarView
        val mainActivity = activity as? MainActivity
        mainActivity?.setBottomBarVisibility(false)

        // Ambil articleId dari arguments
        articleId = arguments?.getInt("ARTICLE_ID", -1) ?: articleId // kalau arguments null, kita pakai value lama
        // The early return skips all observers, listeners and TTS setup for an invalid id.
        if (articleId == -1) {
            Toast.makeText(context, "Invalid article ID", Toast.LENGTH_LONG).show()
            return
        }

        // Hanya muat artikel saat pertama kali Fragment dibuat
        if (savedInstanceState == null) {
            viewModel.loadArticles(articleId) // Load artikel
        }
        // Handle tombol "Tandai Selesai"
        binding!!.completeButton.setOnClickListener {
            // Mendapatkan ID artikel yang sedang aktif
            val articleId = articleId

            // Pastikan artikel ID valid sebelum melanjutkan
            if (articleId != -1) {
                // Toast untuk menampilkan pesan sukses
                if (viewModel.timerSource.value != true) {
                    viewModel.updateProgress(articleId, ArticleDetailCallback(this, 0))
                }
            } else {
                Toast.makeText(this.context, "Invalid article ID", Toast.LENGTH_LONG).show()
            }
        }

        // Mengamati perubahan data artikel
        viewModel.articleDetail.observe(viewLifecycleOwner) { article ->
            if (article != null) {
                // Gunakan URL embedding dari database lokal saja
                ArticleDetailUpdater(this, 4).invoke(article)
            } else {
                binding!!.webView.visibility = View.GONE
                Toast.makeText(this.context, "Article not found", Toast.LENGTH_LONG).show()
                // A null article closes the screen by popping back to the previous entry.
                parentFragmentManager.popBackStack()
            }
        }
        // Mengamati perubahan data progress pengguna
        // Favourite, notes and timer views follow the view model (ArticleDetailUpdater).
        viewModel.noteSource.observe(viewLifecycleOwner) { ArticleDetailUpdater(this, 5).invoke(it) }
        viewModel.noteSource.observe(viewLifecycleOwner) { ArticleDetailUpdater(this, 8).invoke(it) }
        viewModel.articleDetail.observe(viewLifecycleOwner) { ArticleDetailUpdater(this, 7).invoke(it) }
        viewModel.formattedStudyDuration.observe(viewLifecycleOwner) { ArticleDetailUpdater(this, 0).invoke(it) }
        binding!!.notesStatusButton.setOnClickListener(ArticleClickListener(this, 2))
        viewModel.noteStatusSource.observe(viewLifecycleOwner) { userProgress ->
        }
        // Handle tombol FloatingActionButton
        binding!!.fab.setOnClickListener(
            ClickListener(
                this,
                articleId,
                1
            )
        )

        // Mengatur Toolbar pada Activity
        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        // The callback may arrive later. ttsReady stays false until the engine reports success.
        @Suppress("DEPRECATION")
        ttsHelper = TtsManager(requireContext(), ArticleDetailUpdater(this, 9))
        // Menyediakan respons untuk pemilihan item menu
        // Pengaturan menu dan binding fragment menggunakan modul baru AndroidX
        requireActivity().addMenuProvider(ArticleMenuProvider(this, 0), viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding!!.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Runs on the IO dispatcher in the ViewModel's scope, so the increment outlives this view.
        // It runs on every view creation, including after recreation.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.incrementReviews(articleId)
        }
        viewModel.formattedStudyDuration.observe(viewLifecycleOwner) { formattedDuration ->
            binding!!.durationText.text = formattedDuration
        }
        viewModel.studyStartTimeFormatted.observe(viewLifecycleOwner) { formattedStartTime ->
            binding!!.startTimeText.text = formattedStartTime
        }
        viewModel.studyEndTimeFormatted.observe(viewLifecycleOwner) { formattedEndTime ->
            binding!!.endTimeText.text = formattedEndTime
        }
        viewModel.reviewCount.observe(viewLifecycleOwner) { reviewCount ->
            binding!!.reviewCountText.text = reviewCount.toString()
        }
        // Mengamati perubahan nilai waktu secara real-time
        viewModel.timerSeconds.observe(viewLifecycleOwner) { elapsedTime ->
        }
        // Tooltip untuk setiap informasi
        TooltipCompat.setTooltipText(binding!!.reviewCountText,
            "Displays the number of times the article has been reviewed.")
        TooltipCompat.setTooltipText(binding!!.startTimeText, "Shows when the review of the article started.")
        TooltipCompat.setTooltipText(binding!!.endTimeText, "Indicates when the review of the article ended.")
        TooltipCompat.setTooltipText(binding!!.durationText,
            "Shows the total duration of the current review session.")

        // This is a second observer on articleDetail. The first handles a null article, and this
        // one only fills the bibliography.
        viewModel.articleDetail.observe(viewLifecycleOwner) { article ->
            article?.let {
                // Using HTML tags to handle new lines in the TextView
                val bibliographyWithHtml = it.bibliography.replace("\n", "<br>")
                // Newlines become <br> because HTML parsing collapses raw line breaks into spaces.
                binding!!.bibliographyView.text = Html.fromHtml(bibliographyWithHtml, Html.FROM_HTML_MODE_LEGACY)
                binding!!.bibliographyView.contentDescription = "Full text: ${it.bibliography}. Tap to toggle between full view and collapsed view."
            }
        }
        // Setup onClickListener for bibliographyView to toggle its state
        binding!!.bibliographyView.setOnClickListener {
            toggleBibliography(it)
        }
        // Sesuaikan kartu informasi saat AppBarLayout digulir
        val appBarLayout: AppBarLayout = requireActivity().findViewById(R.id.appBarLayout)
        val cardView = requireActivity().findViewById<MaterialCardView>(R.id.materialCardView)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val totalScrollRange = appBar.totalScrollRange
            if (totalScrollRange > 0) {
                // Fades the card linearly with scroll. For example, a range of 200 and an offset
                // of -50 gives an alpha of 0.75. A zero range is skipped to avoid dividing by
                // zero.
                cardView?.alpha = 1f - abs(verticalOffset).toFloat() / totalScrollRange
            }
        })
    }


    /**
     * Toggles the bibliography text between collapsed and expanded.
     */
    fun toggleBibliography(view: View) {
        val textView = view as? TextView
        if (textView != null) {
            // Exactly 3 lines counts as collapsed. Any other value, including the initial one,
            // toggles to collapsed first.
            if (textView.maxLines == 3) {
                // If currently collapsed, expand it
                textView.maxLines = Integer.MAX_VALUE // Expand to show all text
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0) // Set icon for expanded state
                textView.contentDescription = "Expanded to show full text. Tap to collapse."
            } else {
                // If currently expanded, collapse it
                textView.maxLines = 3 // Set maxLines to a smaller number to collapse
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0) // Set icon for collapsed state
                textView.contentDescription = "Collapsed to show less text. Tap to expand."
            }
        } else {
            Log.e("ArticleDetailFragment", "toggleBibliography: The view is not a TextView")
        }
    }

}
