package fragments

import android.widget.Toast
import app.article.ui.ArticleDetailFragment
import com.DalveVik.BusinessManagementOffline.R

/** Runs after the detail screen's study progress changed: tells the reader when the article is completed. */
class ArticleDetailCallback(private val fragment: ArticleDetailFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The fragment may already be detached when this runs; then nothing is shown.
        val context = fragment.context ?: return
        // Only a true timerSource value shows the toast; false or unset stays silent.
        if (fragment.viewModel.timerSource.value == true) {
            Toast.makeText(context, context.getString(R.string.article_completed), Toast.LENGTH_LONG).show()
        }
    }
}
