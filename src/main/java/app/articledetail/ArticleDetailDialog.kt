package app.articledetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.articles.coroutines.ArticleNoteUpdater
import app.articles.coroutines.callSuspend
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

/**
 * The notes dialog's content: the article's note, shown or edited (editing at once when there is
 * no note yet), saved through ArticleNoteUpdater.
 */
@Composable
fun ArticleDetailDialog(viewModel: ArticleDetailViewModel, articleId: Int, onDismiss: () -> Unit) {
    // Keyed on articleId so a new article loads its own notes; the state reads "" until the
    // LiveData first emits.
    val savedNote = remember(articleId) { viewModel.loadNotes(articleId) }.observeAsState("")
    val noteText = remember { mutableStateOf("") }
    val isEditing = remember { mutableStateOf(false) }
    // Keyed on the saved note, so this reruns whenever the stored note changes.
    LaunchedEffect(savedNote.value) {
        EmptyCheckCoroutine(savedNote, noteText, isEditing, null).callSuspend(this)
    }
    ArticleDetailSurface(viewModel, noteText, isEditing, articleId, onDismiss).invoke()
}

/** The notes dialog as the compiled dialog lambdas (ArticleDetailLambda) call it, with any dismiss function. */
@Composable
fun showArticleDetail(viewModel: ArticleDetailViewModel, articleId: Int, onDismiss: () -> Any) =
    ArticleDetailDialog(viewModel, articleId) { onDismiss() }

suspend fun updateArticleNote(viewModel: ArticleDetailViewModel, articleId: Int, notes: String) {
    ArticleNoteUpdater(viewModel, articleId, notes).update()
}
