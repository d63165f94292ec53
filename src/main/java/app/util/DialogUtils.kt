package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.article.ui.ArticleDetailFragment
import app.articledetail.ArticleDetailDialogContent

object DialogUtils {
    fun setClickAction(action: (View) -> Unit, view: View) {
        view.setOnClickListener(action)
    }

    // A screen's "up": back to the previous one.
    fun dismiss(fragment: Fragment) {
        // Pops the parent manager's top entry, and does nothing if its back stack is empty.
        fragment.parentFragmentManager.popBackStack()
    }

    // The detail screen's notes button: the notes dialog for its article.
    fun handleClick(fragment: ArticleDetailFragment) {
        val composeView = ComposeView(fragment.requireContext())
        val dialog = AlertDialog.Builder(fragment.requireContext()).setView(composeView).create()
        // Set after create, so the content's dismiss can close this dialog.
        composeView.setContent { ArticleDetailDialogContent(fragment.viewModel, fragment.articleId) { dialog.dismiss() }.invoke() }
        dialog.show()
    }
}
