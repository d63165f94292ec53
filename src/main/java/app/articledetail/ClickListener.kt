/*
 * One View.OnClickListener whose action is picked by kind, with target and index carrying the data
 * each case needs. Kind 0 switches the MainActivity page, and kind 1 updates article progress
 * through the fragment's view model. Kind 2 opens a fragment built from a factory map held by
 * ArticlesFragment, and every other kind navigates by destination id. A target of the wrong type
 * for its kind fails with ClassCastException on click.
 */
package app.articledetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import fragments.ArticleDetailCallback
import app.article.ui.ArticleDetailFragment
import app.article.ui.ArticlesFragment

class ClickListener : View.OnClickListener {
    val kind: Int
    val index: Int
    val target: Any?

    constructor(index: Int, args: Bundle?) : super() {
        this.kind = 3
        this.index = index
        this.target = args
    }

    /**
     * General constructor: kinds 0, 1 and 2 need target to be a MainActivity,
     * ArticleDetailFragment or ArticlesFragment, in that order.
     */
    constructor(target: Any?, index: Int, kind: Int) : super() {
        this.kind = kind
        this.target = target
        this.index = index
    }

    override fun onClick(view: View) {
        val target = this.target
        val index = this.index
        when (kind) {
            0 -> {
                (target as MainActivity).selectPage(index)
                return
            }
            1 -> {
                val fragment = target as ArticleDetailFragment
                val viewModel = fragment.viewModel
                val listener = ArticleDetailCallback(fragment, 0)
                viewModel.updateProgress(index, listener)
                return
            }
            2 -> {
                val home = target as ArticlesFragment
                KeyboardUtils.hide(home.requireActivity())
                // clickActions is looked up by index, and a missing key throws
                // NullPointerException through !!. Each value must be a no-argument function that
                // returns a Fragment.
                val factory = (home.clickActions as Map<*, *>)[index]!!
                val fragment = (factory as Function0<*>).invoke() as Fragment
                val fm = home.parentFragmentManager
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment, null)
                // With the back stack entry, Back restores the fragment that was replaced in
                // fragment_container.
                transaction.addToBackStack(null)
                transaction.commit()
                return
            }
            else -> {
                Navigation.findNavController(view).navigate(index, target as Bundle?)
                return
            }
        }
    }
}
