/*
 * No-argument factory that builds a value by kind: an empty-string Compose state, Unit, or a new
 * fragment. Kinds 2 and 3 both create an ArticlesFragment, and every kind above 4 creates a
 * FavoriteFragment. Each call returns a new instance.
 */
package app.articledetail

import androidx.compose.runtime.mutableStateOf
import app.article.ui.ArticlesFragment
import app.article.ui.CategoryFragment
import app.article.ui.FavoriteFragment

class StateFactory(val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf("")
            1 -> Unit
            2 -> ArticlesFragment()
            3 -> ArticlesFragment()
            4 -> CategoryFragment()
            else -> FavoriteFragment()
        }
    }
}
