/*
 * Increments the stored review count for the user and article, reads the row back and hands the
 * updated progress to ReviewCountUpdater on the main thread.
 */
package app.articles.coroutines

import android.util.Log
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewCountIncrementer(
    private val viewModel: ArticleDetailViewModel,
    private val articleId: Int
) {
    suspend fun increment() {
        val userId = viewModel.startValue
        val progressDao = viewModel.userProgressRepository.userProgressDao
        try {
            progressDao.incrementReviewCount(userId, articleId)
            // Rereading after the increment gives the new count; if no row comes back, no update
            // is made.
            val updated = progressDao.getUserProgress(userId, articleId)
            if (updated != null) {
                withContext(Dispatchers.Main) {
                    ReviewCountUpdater(viewModel, updated, null).callSuspend(this)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the increment, the read or the update are logged here and not
            // rethrown.
            Log.e("ArticleDetailVM", "Failed to increment review count: ${e.message}")
        }
    }
}
