/*
 * Frames the detail content in a full-width, padded surface that takes its shape and background
 * colour from the current Material theme. All five constructor values go unchanged to
 * ArticleDetailContent, so both layers share the same note and edit state objects.
 */
package app.articledetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

// Renders the main content column inside a themed surface
class ArticleDetailSurface(
    val viewModel: ArticleDetailViewModel,
    val noteText: MutableState<String>,
    val isEditing: MutableState<Boolean>,
    val articleId: Int,
    val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surface
        ) {
            // A fresh ArticleDetailContent is built and invoked immediately on each recomposition.
            ArticleDetailContent(viewModel, noteText, isEditing, articleId, onDismiss)()
        }
    }
}
