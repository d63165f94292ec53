/*
 * Handles the action button click. While editing, it launches updateArticleNote in the view
 * model's scope with the current note. In every case it then calls onDismiss without waiting for
 * that save.
 */
package app.articledetail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import kotlinx.coroutines.launch

class SaveNoteAction(
    val viewModel: ArticleDetailViewModel,
    val articleId: Int,
    val onDismiss: () -> Unit,
    val isEditingState: MutableState<Boolean>,
    val noteTextState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (isEditingState.value) {
            // The note is read before launch, so the coroutine saves the text as it was at click
            // time.
            val notes = noteTextState.value
            viewModel.viewModelScope.launch {
                updateArticleNote(viewModel, articleId, notes)
            }
        }
        onDismiss()
    }
}
