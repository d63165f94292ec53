/*
 * Displays the bundled privacy page from the app's assets in a WebView, under a toolbar that
 * serves as the support action bar with an up button. onViewCreated sets up the toolbar and the
 * WebView. onDestroyView tears the WebView down before dropping the binding.
 */
package app.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.databinding.PrivacyBinding
import app.textsettings.ProgressWebViewClient
import app.ui.adapter.ClickHandler
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

class PrivacyFragment : Fragment() {

    private var _binding: PrivacyBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val webView = binding.webView
        // Replacing the content with an empty page and clearing history stops the loaded page
        // before the WebView is destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomBarAndAdVisibility(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.run {
            // Runs only when the host is an AppCompatActivity; otherwise the toolbar stays a plain
            // view without action bar wiring.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 8))

        binding.webView.apply {
            loadUrl("file:///android_asset/privasi.html")
            settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                allowFileAccess = false
                domStorageEnabled = true
            }
            webViewClient = ProgressWebViewClient(null, "#FFFFFF")
        }
    }
}
