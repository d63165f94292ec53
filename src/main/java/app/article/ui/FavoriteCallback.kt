package app.article.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.DalveVik.BusinessManagementOffline.R
import com.google.android.material.snackbar.Snackbar

/**
 * Two-argument callback. kind 0 reports a favorite toggle on ArticleDetailFragment, and any other
 * kind subscribes on FavoriteFragment. The fragment must match the kind or the cast throws.
 */
class FavoriteCallback(private val fragment: Fragment, val kind: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val isFavorite = p1 as Boolean
                val success = p2 as Boolean

                // When p1 is false the update failed and only a toast is shown. When p1 is true,
                // p2 picks between the added and removed message and between the filled and
                // outlined star.
                if (isFavorite) {
                    // Use Snackbar to show the success message with an icon
                    val message = if (success) {
                        // Show success message with an icon for added favorite
                        "Artikel ditambahkan ke favorit"
                    } else {
                        // Show success message with an icon for removed favorite
                        "Artikel dihapus dari favorit"
                    }

                    // Choose the icon based on whether we're adding or removing from favorites
                    val iconRes = if (success) R.drawable.baseline_star_24 else R.drawable.baseline_star_border_24

                    // Create Snackbar
                    val view = (fragment as ArticleDetailFragment).binding!!.root
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

                    // Set action button (optional)
                    snackbar.setAction("Action", null)

                    val snackbarView: View = snackbar.view
                    val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

                    // Set drawable for the Snackbar text
                    val icon: Drawable? = ContextCompat.getDrawable(view.context, iconRes)
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // intrinsic size is set first.
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)  // Set bounds for icon
                    textView.setCompoundDrawables(icon, null, null, null)  // Set the drawable next to the text
                    textView.compoundDrawablePadding = view.resources.getDimensionPixelSize(R.dimen.spacing4)  // Padding between icon and text

                    // Show the Snackbar
                    snackbar.show()


                } else {
                    Toast.makeText((fragment as ArticleDetailFragment).context, "Gagal memperbarui status favorit", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else ->  {
                // Each call adds a new observer on the view lifecycle, and every emission is
                // passed to callback.
                val remoteId = p1 as Int
                val callback = p2 as Function1<Any?, Unit>
                (fragment as FavoriteFragment).viewModel.getRemoteIdCollector(remoteId).observe(fragment.viewLifecycleOwner) { callback(it) }
            }
        }
    }
}
