/*
 * Toggles the article's favorite through the view model only when the new checked state differs
 * from the captured one, reporting the result to FavoriteCallback kind 0.
 */
package app.article.ui

import android.widget.CompoundButton

class FavoriteCheckListener(private val wasChecked: Boolean?, private val fragment: ArticleDetailFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != wasChecked) {
            val articleId = fragment.articleId
            fragment.viewModel.toggleFavorite(articleId, FavoriteCallback(fragment, 0))
        }
    }
}
