/*
 * Wraps ArticleDetailDialog as a composable function object and passes the view model, article id
 * and dismiss callback through unchanged on each invocation.
 */
package app.articledetail

import androidx.compose.runtime.Composable
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

// Re-invokes the article detail dialog when its scope recomposes
class ArticleDetailDialogContent(
    val viewModel: ArticleDetailViewModel,
    val articleId: Int,
    val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ArticleDetailDialog(
            viewModel = viewModel,
            articleId = articleId,
            onDismiss = onDismiss
        )
    }
}
