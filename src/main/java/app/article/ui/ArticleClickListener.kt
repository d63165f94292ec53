/*
 * Routes clicks on the article detail screen by the integer kind fixed at construction. Kind 0
 * toggles the bibliography for the clicked view. Kind 1 opens a chat dialog hosted in a
 * ComposeView, but only once the view model holds an article detail with an id. Any other kind
 * hands the fragment to DialogUtils.handleClick.
 */
package app.article.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import app.util.DialogUtils

class ArticleClickListener(private val fragment: ArticleDetailFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?): Unit {
        when (kind) {
            // The view is force-unwrapped, so a null view throws here.
            0 -> fragment.toggleBibliography(v!!)
            1 -> {
                // The id only gates the dialog and is not passed to the chat screen.
                val chatId = fragment.viewModel.articleDetail.value?.id
                chatId?.let {
                    val builder = AlertDialog.Builder(fragment.requireContext())

                    // Create ComposeView for Chat UI
                    val composeView = ComposeView(fragment.requireContext()).apply {
                        // This first content has no dialog reference because the AlertDialog does
                        // not exist until builder.create() runs.
                        setContent {
                            GeminiChatScreen(isFromDialog = true)
                        }
                    }

                    // Set the ComposeView as the dialog's content
                    builder.setView(composeView)

                    // Create the dialog
                    val alertDialog = builder.create()

                    // Content is set again after create() so GeminiChatScreen receives the dialog
                    // instance and can act on it.
                    composeView.setContent {
                        GeminiChatScreen(
                            isFromDialog = true,
                            dialog = alertDialog
                        )
                    }

                    alertDialog.show()

                } ?: run {
                    Toast.makeText(fragment.context, "Article not loaded", Toast.LENGTH_SHORT)
                        .show()
                }


            }
            else -> DialogUtils.handleClick(fragment)
        }
    }
}
