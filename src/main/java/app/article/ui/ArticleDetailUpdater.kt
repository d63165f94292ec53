/*
 * Serves as a LiveData observer callback for the article detail fragment, where the integer kind
 * picks which value is expected and which views it updates. Every branch writes through
 * fragment.binding!!, so values must only be delivered while the fragment's view exists. Kind 4
 * renders a full article into the WebView using saved text preferences and the system night flag.
 * Kind 7 swaps in a kind 6 observer on notesStatus, and kind 8 installs a FavoriteCheckListener.
 * Any other kind stores TTS readiness and rebuilds the options menu.
 */
package app.article.ui

import android.graphics.Color
import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.articles.Article
import app.preferences.PreferenceProvider
import app.textsettings.ProgressWebViewClient
import com.DalveVik.BusinessManagementOffline.R
import java.util.Locale

class ArticleDetailUpdater(private val fragment: ArticleDetailFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // Each cast fails with an exception if the observed value has another type.
                val minutes = value as String?
                val status = if (fragment.viewModel.timerSource.value == true)
                    "(completed)" else "(running)"
                // For example, "12" with a true timerSource shows "12 (completed)", and a null
                // value shows "null (running)".
                fragment.binding!!.timerText.text = "$minutes $status"
            }

            1 -> {
                // toString() on a null String yields the text "null" rather than throwing.
                val readCount = value as String?
                fragment.binding!!.readCountText.text = readCount.toString()
            }

            2 -> {
                val likeCount = value as String?
                fragment.binding!!.likeCountText.text = likeCount.toString()
            }

            3 -> {
                val count = value as Int?
                Log.d("ArticleDetailFragment23", "Review count updated: $count")
                // A null count is shown as "null".
                fragment.binding!!.reviewCountText.text = count.toString()
            }

            4 -> {
                val article = value as Article?
                if (article != null) {
                    // Tampilkan detail artikel di UI
                    Log.d("ArticleDetailFragment", "Article details received: $article")
                    fragment.binding!!.titleText.text = article.title
                    fragment.binding!!.bibliographyText.text =
                        article.bibliography.ifEmpty { "No bibliography available." }
                    val textContent = article.text
                    // The HTML is flattened to plain text only for cachedUrl, while the WebView
                    // below still receives the raw HTML.
                    val spanned =
                        Html.fromHtml(textContent, Html.FROM_HTML_MODE_LEGACY).toString()
                    val cleanText = spanned.trim()
                    // For example, title "A" and body "<p>Hi</p>" give "A\n\nHi".
                    fragment.cachedUrl = "${article.title}\n\n${cleanText}"
                    val webView = fragment.binding!!.webView

                    val htmlContent = article.text
                    val binding = fragment.binding!!

                    // 1. Get context
                    val context = fragment.requireContext()

                    // 2. Get saved preferences or use defaults
                    val sharedPreferences = PreferenceProvider.getPreferences(context)
                    // Dividing by 16 turns the saved sp value into a CSS em factor, so 20f gives
                    // 1.25em and the default gives 1.0em.
                    val textSize = sharedPreferences.getFloat(
                        "text_size",
                        16f
                    ) / 16// Default 16sp
                    val fontStyle = sharedPreferences.getString(
                        "font_style",
                        "Roboto-Regular"
                    ) ?: "Roboto-Regular"
                    // The saved ARGB int is later masked to RGB and OR-ed with 0x1000000 before
                    // dropping the first hex digit. This keeps exactly six digits with leading
                    // zeros: 0xFF336699 gives "336699" and Color.BLACK gives "000000".
                    val textColor = sharedPreferences.getInt(
                        "text_color",
                        Color.BLACK
                    ) // Default Black
                    // Any value other than left, center, right or justify, compared
                    // case-insensitively, falls back to left alignment.
                    val textAlignment = sharedPreferences.getString(
                        "text_alignment",
                        "Left"
                    ) ?: "Left" // Default Left

                    // 3. Get system theme (can differ from your app's theme if it doesn't support dark mode)
                    val nightModeFlags =
                        context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                    val isSystemDark =
                        nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES

                    // 4. Set WebView background color
                    val backgroundColor = if (isSystemDark) {
                        "#121212" // Dark background
                    } else {
                        "#FFFFFF" // Light background
                    }

                    // 5. Convert text color to HTML format (manually ignore alpha)
                    val textColorHex =
                        Integer.toHexString(0x1000000 or (textColor and 0xFFFFFF)).substring(1)
                    // 6. Convert text alignment to HTML format
                    val hexAlignment = when (textAlignment.lowercase(Locale.getDefault())) {
                        "left" -> "left"
                        "center" -> "center"
                        "right" -> "right"
                        "justify" -> "justify"
                        else -> "left"
                    }

                    // 7. Inject CSS styling into the HTML

                    val styledHtml = """
            <style>
            body { font-size: ${textSize}em; font-family: '$fontStyle', sans-serif; color: #$textColorHex; text-align: $hexAlignment; }
            img, iframe { max-width: 100%; height: auto; }
            </style>
        """.trimIndent()

                    // 8. Configure web settings (JavaScript stays disabled)
                    val webSettings = webView.settings
                    webSettings.javaScriptEnabled = false
                    // Together with useWideViewPort, this makes the page honour the viewport meta
                    // tag and fit the screen width.
                    webSettings.loadWithOverviewMode = true
                    webSettings.useWideViewPort = true
                    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                    webSettings.builtInZoomControls = true
                    webSettings.displayZoomControls = false

                    // 9. Load HTML content with modified styling
                    webView.webViewClient = ProgressWebViewClient(binding.progressBar, backgroundColor)
                    // With a null base URL, relative links and image paths in the article HTML
                    // have nothing to resolve against.
                    webView.loadDataWithBaseURL(
                        null,
                        """
            <html>
            <head><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1'>$styledHtml</head>
            <body>${htmlContent}</body>
            </html>
            """,
                        "text/html",
                        "UTF-8",
                        null
                    )

                } else {
                    // On a null article the views keep whatever they showed before.
                    Toast.makeText(fragment.context, "Article not found", Toast.LENGTH_LONG).show()
                }
            }

            5 -> {
                // Non-null cast: a null value throws here, unlike kind 8, which accepts Boolean?
                // before force-unwrapping.
                val isFavorite = value as Boolean
                fragment.binding!!.favoriteIcon.setImageResource(if (isFavorite) R.drawable.baseline_star_24 else R.drawable.baseline_star_border_24)
            }

            6 -> {
                // A null status sets empty text on the button.
                val status = value as String?
                fragment.binding!!.notesStatusButton.text = status
            }

            7 -> {
                val article = value as Article?
                if (article != null) {
                    val articleId = article.id
                    // The notes button is enabled only while an article is present, and disabled
                    // in the else branch.
                    fragment.binding!!.notesStatusButton.isEnabled = true
                    // Each non-null article delivered to kind 7 replaces the view's notesStatus
                    // observer, bound to the view lifecycle.
                    fragment.viewModel.notesStatus.removeObservers(fragment.viewLifecycleOwner)
                    // removeObservers drops every observer this view owner has on notesStatus, not
                    // only ones added here.
                    fragment.viewModel.notesStatus.observe(
                        fragment.viewLifecycleOwner,
                        Observer(ArticleDetailUpdater(fragment, 6))
                    )
                } else {
                    // Disabling prevents notes actions while no article is loaded.
                    fragment.binding!!.notesStatusButton.isEnabled = false

                    Toast.makeText(
                        fragment.context,
                        "Article not loaded",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            8 -> {
                val isFavorite = value as Boolean?

                fragment.binding!!.favoriteToggle.setOnCheckedChangeListener(null)
                // The listener is cleared just before this so the programmatic check does not
                // trigger a favorite toggle. A null value throws here.
                fragment.binding!!.favoriteToggle.isChecked = isFavorite!!
                // The new listener captures the current state as wasChecked, so only a user change
                // away from it calls toggleFavorite.
                fragment.binding!!.favoriteToggle.setOnCheckedChangeListener(
                    FavoriteCheckListener(
                        isFavorite,
                        fragment
                    )
                )
            }

            else -> {
                // Invalidating the menu makes the activity rebuild it so menu items can reflect
                // the new ttsReady value.
                fragment.ttsReady = value as Boolean
                fragment.requireActivity()
                    .invalidateOptionsMenu()
            }
        }
    }
}
