/*
 * Packs several unrelated UI callbacks into one function object. The kind chooses the branch, and
 * the target and value are cast to the types that branch expects, so a mismatched kind, target or
 * value fails with ClassCastException when invoked. The branches reload the app open ad, save a
 * text color, bind an article row, update a text state, open a category, show paging load states,
 * forward an article click, and set a settings switch. Any kind outside 0 to 6 takes the
 * settings-switch branch, and every branch returns Unit.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.articles.Article
import app.articles.CategoryWithItemCount
import app.textsettings.CategoryImageLoader
import app.textsettings.TextSettingsDialogFragment
import app.article.ui.CategoryArticlesFragment
import app.article.ui.CategoryFragment
import app.article.ui.FavoriteFragment
import app.article.ui.SettingsFragment
import app.ui.adapter.ClickHandler
import app.ui.adapter.NoteViewHolder
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import androidx.core.content.ContextCompat
import org.jsoup.Jsoup

class UiLambda(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (this.kind) {
            0 -> {
                // Reloads the app open ad when the flag is set
                val userHasResumed = value as Boolean
                val mgr = this.target as AppOpenAdManager
                if (userHasResumed) {
                    mgr.loadAd()
                }
                return Unit
            }
            1 -> {
                // Stores the chosen text color
                val newColor = value as Int
                val dialogFragment = this.target as TextSettingsDialogFragment
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads of text_color in the process see the new color.
                val sharedPref = dialogFragment.requireContext().getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
                sharedPref.edit().putInt("text_color", newColor).apply()
                return Unit
            }
            2 -> {
                // Binds an article to its list item
                val article = value as Article?
                val holder = this.target as NoteViewHolder
                // A null article leaves every view in the holder unchanged.
                if (article != null) {
                    val binding = holder.binding
                    binding.title.setText(article.title)
                    // Jsoup strips HTML markup so the description shows only the text content; for
                    // example "<p>Hi <b>there</b></p>" becomes "Hi there".
                    val plainText = Jsoup.parse(article.text).text()
                    binding.description.setText(plainText)
                    CategoryImageLoader.loadCategoryImage(article.icon, binding.icon)
                    holder.itemView.setOnClickListener(ClickHandler(holder, 1))
                    val context = binding.root.context
                    if (context != null) {
                        val favoriteIcon = binding.favoriteIcon
                        // Both states set the same drawable, and only the tint differs between
                        // favorite_tint_on and favorite_tint_off.
                        if (article.isFavorite) {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite)
                            favoriteIcon.setColorFilter(ContextCompat.getColor(context, R.color.favorite_tint_on))
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite)
                            favoriteIcon.setColorFilter(ContextCompat.getColor(context, R.color.favorite_tint_off))
                        }
                    }
                }
                return Unit
            }
            3 -> {
                // Updates the note text state
                val newText = value as String
                val stateHolder = this.target as MutableState<String>
                stateHolder.value = newText
                return Unit
            }
            4 -> {
                // Opens the articles of the clicked category
                val category = value as CategoryWithItemCount
                val fragment = this.target as CategoryFragment
                val activity = fragment.requireActivity()
                // Every category click passes the activity to
                // InterstitialAdManager.recordInteraction before the new fragment is shown.
                InterstitialAdManager.recordInteraction(activity)
                val categoryId = category.id
                val bundle = Bundle().apply {
                    putInt("CATEGORY_ID", categoryId)
                }
                val articlesFragment = CategoryArticlesFragment().apply {
                    arguments = bundle
                }
                (fragment.getActivity() as? MainActivity)?.showFragment(articlesFragment, true)
                return Unit
            }
            5 -> {
                // Shows the loading, empty and error states of the paged list
                val loadStates = value as CombinedLoadStates
                val fragment = this.target as FavoriteFragment
                // binding!! throws if load states arrive after the fragment's binding has been
                // cleared.
                val binding = fragment.binding!!
                // The spinner shows only while the refresh load runs; append and prepend loads do
                // not show it.
                binding.progressBar.setVisibility(
                    if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE,
                )
                // The empty text needs all three conditions: refresh finished, no more pages to
                // append, and zero adapter items. A list that can still append items is therefore
                // not reported as empty.
                binding.emptyText.setVisibility(
                    if (
                        loadStates.refresh is LoadState.NotLoading &&
                        loadStates.append.endOfPaginationReached &&
                        fragment.pagingAdapter.itemCount == 0
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    },
                )
                // A refresh error takes precedence over an append error, then a prepend error, so
                // each call shows at most one toast even when several loads failed.
                val errorState = when {
                    loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                    loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                    loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                    else -> null
                }
                if (errorState != null) {
                    Toast.makeText(
                        fragment.getContext(),
                        "😨 Oops, terjadi kesalahan: " + errorState.error.localizedMessage,
                        Toast.LENGTH_LONG,
                    ).show()
                }
                return Unit
            }
            6 -> {
                // Forwards the clicked article to the callback
                val article = value as Article?
                val callback = this.target as (Article?) -> Unit
                // The target must itself be an (Article?) -> Unit, and a null article is passed on
                // unchanged.
                callback.invoke(article)
                return Unit
            }
            else -> {
                // Reflects the observed value on the settings switch
                val subscribed = value as Boolean
                val fragment = this.target as SettingsFragment
                val binding = fragment.binding!!
                // The switch mirrors each observed value: true checks it and false unchecks it.
                binding.secondCard.switch1.setChecked(subscribed)
                return Unit
            }
        }
    }
}
