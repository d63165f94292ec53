/*
 * Hides the optional progress bar when a page finishes and sets the page body's background colour
 * through injected JavaScript. It opens http and https links in an external ACTION_VIEW activity
 * instead of loading them in the WebView.
 */
package app.textsettings

import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient(private val progressBar: ProgressBar?, private val backgroundColor: String) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            progressBar?.visibility = View.GONE

            // This runs after every finished load, so the colour is applied again on each
            // navigation.
            view?.evaluateJavascript(
                """
                        (function() {
                            document.body.style.backgroundColor = '$backgroundColor'; 
                        })();
                    """,
                null
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url ?: return false
            val url = uri.toString()
            // Returning true stops the WebView from loading the URL itself. Other schemes, or a
            // null request, return false so the WebView handles them.
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                view?.context?.startActivity(intent)
                true
            } else {
                false
            }
        }

    }
