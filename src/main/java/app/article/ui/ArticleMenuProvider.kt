/*
 * Builds and handles the options menu for several article screens, choosing the layout and the
 * actions by the integer kind given at construction. Kinds 1, 2 and 3 inflate a menu with a search
 * action and attach a SearchQueryListener, each with its own first argument. Kind 0 serves the
 * article detail screen with chat, share and text-to-speech actions, and any other kind opens a
 * search field at once and hands it to ArticleSearchFragment. Each branch casts host to the
 * fragment type it expects, so a mismatched kind and host throws ClassCastException.
 */
package app.article.ui

import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.DalveVik.BusinessManagementOffline.R
import kotlinx.coroutines.launch

/**
 * host must match kind: 0 needs ArticleDetailFragment, 3 needs FavoriteFragment and kinds other
 * than 0 to 3 need ArticleSearchFragment.
 */
class ArticleMenuProvider(private val host: Fragment, private val kind: Int) : MenuProvider {
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (kind) {
            1 -> {
                inflater.inflate(R.menu.menu_category, menu)
                val searchItem = menu.findItem(R.id.action_search)
                // If the search item is missing or its action view is not a SearchView, the method
                // returns with the menu inflated but without a query listener.
                val sv = searchItem?.actionView as? SearchView ?: return
                sv.setOnQueryTextListener(SearchQueryListener(15, host, sv))
            }
            2 -> {
                inflater.inflate(R.menu.menu_category, menu)
                val searchItem = menu.findItem(R.id.action_search)
                val sv = searchItem?.actionView as? SearchView ?: return
                sv.setOnQueryTextListener(SearchQueryListener(16, host, sv))
            }
            0 -> {
                inflater.inflate(R.menu.child_menu, menu)
                val self = host as ArticleDetailFragment
                val speakerItem = menu.findItem(R.id.action_speaker)
                // The icon is chosen from ttsReady when the menu is built: stop while the flag is
                // true, speaker otherwise.
                speakerItem.setIcon(if (self.ttsReady) R.drawable.ic_stop else R.drawable.ic_speaker)
            }
            3 -> {
                inflater.inflate(R.menu.menu_favorite, menu)
                val searchItem = menu.findItem(R.id.action_search)
                val sv = searchItem?.actionView as? SearchView ?: return
                sv.setOnQueryTextListener(SearchQueryListener(17, host, sv))
            }
            else -> {
                inflater.inflate(R.menu.child_menu_search, menu)
                val searchItem = menu.findItem(R.id.action_search)
                // Unlike the other branches, this one uses a plain member call and a hard cast, so
                // a missing item or a different view type throws instead of returning.
                val sv = searchItem.actionView as SearchView
                // Expanding here shows the search field open as soon as the menu appears.
                searchItem.expandActionView()
                val self = host as ArticleSearchFragment
                val arguments = self.arguments
                // A query passed in the fragment arguments under "search_query" is restored;
                // passing false to setQuery fills the field without submitting it.
                val savedQuery = if (arguments != null) arguments.getString("search_query") else null
                if (savedQuery != null) {
                    sv.setQuery(savedQuery, false)
                    sv.isIconified = false
                }
                self.setupSearchView(sv)
                self.setupSearchView(sv)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (kind) {
            // Kinds 1 and 2 report every selected item as handled but take no action for it.
            1, 2 -> return true
            0 -> {
                val self = host as ArticleDetailFragment
                when (menuItem.itemId) {
                    R.id.action_chat -> {
                        ArticleClickListener(self, 1).onClick(null)
                        return true
                    }
                    R.id.action_share -> {
                        // The cached URL is sent as plain text through a chooser; if either the
                        // URL or the context is null, the toast below runs instead.
                        val link = self.cachedUrl
                        if (link != null) {
                            val context = self.context
                            if (context != null) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_SEND
                                intent.putExtra(Intent.EXTRA_TEXT, link)
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Share via")
                                intent.type = "text/plain"
                                context.startActivity(Intent.createChooser(intent, null))
                                return true
                            }
                        }
                        Toast.makeText(self.context, "No article details available to share", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    R.id.action_speaker -> {
                        // While ttsReady is true the button acts as stop: it halts the engine,
                        // reports speaking as false and empties the queue so no later chunk is
                        // spoken.
                        if (self.ttsReady) {
                            val tts = self.ttsHelper
                            if (tts.isInitialized) {
                                tts.textToSpeech?.stop()
                                tts.onSpeakingChanged(false)
                                tts.queue.clear()
                            }
                        } else {
                            val article = self.viewModel.articleDetail.value
                            if (article != null) {
                                val title = article.title
                                val content = article.text
                                // Null content leaves only the title followed by two newlines;
                                // otherwise the HTML markup is stripped and the result trimmed.
                                val plainText = if (content == null) "" else Html.fromHtml(content, 0).toString().trim()
                                val finalText = "$title\n\n$plainText"
                                self.lifecycleScope.launch {
                                    val tts = self.ttsHelper
                                    if (tts.isInitialized) {
                                        // Queue the text in chunks of at most 4000 characters
                                        var start = 0
                                        while (start < finalText.length) {
                                            // For a 9000-character text the loop queues the ranges
                                            // 0–4000, 4000–8000 and 8000–9000.
                                            var end = start + 4000
                                            if (end > finalText.length) {
                                                end = finalText.length
                                            }
                                            tts.queue.offer(finalText.substring(start, end))
                                            start = end
                                        }
                                        // Speaking starts only when the engine is idle; if it is
                                        // already speaking, the new chunks wait in the queue, and
                                        // a null engine makes the !! throw.
                                        if (tts.queue.isNotEmpty() && !tts.textToSpeech!!.isSpeaking) {
                                            tts.speakNext()
                                        }
                                    } else {
                                        Log.d("TTS23", "TTS belum diinisialisasi.")
                                    }
                                }
                            }
                        }
                        return true
                    }
                }
                // Item ids not matched above return false, leaving the selection unhandled by this
                // provider.
                return false
            }
            3 -> {
                if (menuItem.itemId == R.id.action_clear_all) {
                    val vm = (host as FavoriteFragment).viewModel
                    // The clearing runs in the view model's scope, so this method returns true at
                    // once without waiting for it to finish.
                    vm.viewModelScope.launch {
                        vm.clearAllFavorites()
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }
}
