/*
 * One View.OnClickListener whose action is picked by an integer type code fixed at construction.
 * The untyped listener is cast to whatever that code needs. The codes cover retrying a failed page
 * load, acting on a note row, switching the main activity's bottom navigation to favourites,
 * passing several fragments to DialogUtils.dismiss, starting a search, and navigating with
 * NavDirections. Any other code hands a MaterialDatePicker to its g method. Each code must be
 * paired with a listener of the matching type, otherwise the cast throws ClassCastException.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R
import app.article.ui.ArticlesFragment
import app.article.ui.ArticleSearchFragment
import app.article.ui.CategoryArticlesFragment
import app.article.ui.CategoryFragment
import app.article.ui.FaqFragment
import app.article.ui.FavoriteFragment
import app.article.ui.PrivacyFragment
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import hidden.MaterialDatePicker
import app.util.DialogUtils

class ClickHandler(private val listener: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val viewHolder = listener as RetryViewHolder
                viewHolder.retry()
            }
            1 -> {
                val viewHolder = listener as NoteViewHolder
                val position = viewHolder.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION when the holder is no longer bound to a
                // position, for example while its item is being removed, so such clicks are
                // dropped.
                if (position != RecyclerView.NO_POSITION) {
                    viewHolder.noteItem(position)
                }
            }
            2 -> {
                val activity = listener as MainActivity
                activity.handleBottomNavigation(R.id.favoritesFragment)
            }
            3 -> {
                val fragment = listener as CategoryArticlesFragment
                DialogUtils.dismiss(fragment)
            }
            4 -> {
                val fragment = listener as CategoryFragment
                DialogUtils.dismiss(fragment)
            }
            5 -> {
                val fragment = listener as FaqFragment
                DialogUtils.dismiss(fragment)
            }
            6 -> {
                val fragment = listener as FavoriteFragment
                DialogUtils.dismiss(fragment)
            }
            7 -> {
                val fragment = listener as ArticlesFragment
                // The query is read before the input is cleared, then handed to the search
                // fragment under the "search_query" argument key.
                val searchQuery = fragment.binding.searchInput.text.toString()
                fragment.binding.searchInput.setText("")
                val searchFragment =
                    ArticleSearchFragment().apply {
                        val bundle = Bundle().apply {
                            putString("search_query", searchQuery)
                        }
                        arguments = bundle
                    }
                // Replacing the container and adding the transaction to the back stack lets Back
                // undo the replacement and restore the previous fragment.
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, searchFragment)
                    .addToBackStack(null)
                    .commit()
            }
            8 -> {
                val fragment = listener as PrivacyFragment
                DialogUtils.dismiss(fragment)
            }
            9 -> {
                val fragment = listener as ArticleSearchFragment
                DialogUtils.dismiss(fragment)
            }
            10 -> {
                val navDirections = listener as NavDirections
                v.findNavController().navigate(navDirections)
            }
            else -> {
                val picker = listener as MaterialDatePicker<*>
                MaterialDatePicker.g(picker, v)
            }
        }
    }
}
