package K1

import androidx.compose.runtime.Composable
import app.articledetail.ArticleDetailDialog
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

/** The notes dialog under the name the compiled dialog lambdas (ArticleDetailLambda) call it by. */
@Composable
fun showArticleDetail(viewModel: ArticleDetailViewModel, articleId: Int, onDismiss: () -> Any) =
    ArticleDetailDialog(viewModel, articleId) { onDismiss() }
