package app.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.textsettings.ProgressWebViewClient
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

/**
 * A [Fragment] that displays a list of Frequently Asked Questions (FAQs).
 *
 * This fragment displays the FAQs in a `WebView`.
 * It loads the FAQs from a local HTML file and handles navigation.
 */
class FaqFragment : Fragment() {

    // The ViewBinding instance for this fragment.
    private var binding: FaqBinding? = null

    // Called to have the fragment instantiate its user interface view.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FaqBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    // Called when the view previously created by onCreateView has been detached.
    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is blanked, detached from its parent, then destroyed; destroy must come
        // after removal from the view tree.
        with(binding!!) {
            // Properly clean up the WebView to prevent memory leaks.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
        binding = null
    }

    // Called when the fragment is visible to the user and actively running.
    override fun onResume() {
        super.onResume()
        // When this fragment is resumed, show the bottom bar.
        if (activity is MainActivity) {
            (activity as MainActivity).setBottomBarAndAdVisibility(
                true, false
            )
        }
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

        // Set a click listener for the toolbar's navigation icon.
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Load the FAQ HTML file into the WebView.
        binding!!.webView.apply {
            // The page is requested before the settings and client are applied; the load runs
            // asynchronously, so they are in place when it proceeds.
            this.loadUrl("file:///android_asset/faq.html")
            settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                allowFileAccess = false
                domStorageEnabled = true
            }
            // Set after loadUrl, so this client handles the navigation from the first page load
            // onward.
            webViewClient = ProgressWebViewClient(null, "#FFFFFF")
        }
    }
}
