/*
 * Routes clicks from several unrelated views through one listener, choosing the behavior by kind
 * and casting owner and payload to the types that kind expects; a mismatched pair throws
 * ClassCastException on click. Kind 0 opens a color palette dialog for the text settings fragment.
 * Kinds 1 to 3 forward an article id or a category to a view holder callback, and any other kind
 * wraps a Snackbar action. The palette path fills ColorPalette.parsedColors, which
 * ColorGridAdapter and OptionItemClickListener read, so it runs before the grid gets its adapter.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import app.ads.UiLambda
import app.articles.Article
import app.articles.CategoryWithItemCount
import app.ui.adapter.ArticleViewHolder
import app.ui.adapter.CategoryItemViewHolder
import app.ui.adapter.CompactArticleViewHolder
import com.google.android.material.snackbar.Snackbar

class ActionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as TextSettingsDialogFragment
                val payloadView = payload as View
                val context = fragment.requireContext()
                // Found in the settings view passed as payload, so a pick in the palette repaints
                // the preview swatch of the settings dialog itself.
                val colorCardView = payloadView.findViewById<View>(R.id.colorCardView)
                val onColorSelected = UiLambda(fragment, 1)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.color_palette_layout, null, false)
                val colorGrid: GridView = dialogView.findViewById(R.id.colorGridView)
                val colors = context.resources.getStringArray(R.array.color_palette)
                // Color.parseColor throws IllegalArgumentException for an entry it cannot parse,
                // so every palette string must be a valid color; selectedIndex is not reset here,
                // so the grid marks whichever index was picked last.
                val parsedColors = colors.map { Color.parseColor(it) }
                ColorPalette.parsedColors = parsedColors as ArrayList<Int>
                val adapter = ColorGridAdapter(context)
                colorGrid.adapter = adapter
                colorGrid.onItemClickListener = OptionItemClickListener(
                    adapter,
                    colorCardView,
                    onColorSelected,
                    0,
                )
                val dialogBuilder = AlertDialog.Builder(context)
                dialogBuilder.setTitle("Choose Color")
                dialogBuilder.setView(dialogView)
                dialogBuilder.setPositiveButton("Save", DialogButtonListener(0))
                dialogBuilder.setNegativeButton("Cancel", DialogButtonListener(1))
                val dialog = dialogBuilder.create()
                dialog.setOnShowListener(DialogShowListener(dialog, context, 0))
                dialog.show()
            }
            1 -> {
                val holder = owner as CompactArticleViewHolder
                val article = payload as Article
                holder.onArticleClicked.invoke(article.id)
            }
            2 -> {
                val holder = owner as ArticleViewHolder
                val article = payload as Article
                holder.onArticleClicked.invoke(article.id)
            }
            3 -> {
                val holder = owner as CategoryItemViewHolder
                val categoryWithItemCount = payload as CategoryWithItemCount
                holder.onItemClick.invoke(categoryWithItemCount)
            }
            else -> {
                val snackbar = owner as Snackbar
                val originalOnClickListener = payload as View.OnClickListener
                // Runs the wrapped action first and then dismisses the snackbar, so one tap does
                // both.
                originalOnClickListener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
