/*
 * Loads one article and the current user's progress for it, then fills the detail view model's
 * LiveData on the main thread. An existing progress row restores the notes label, review count,
 * completion flag, study times and timer state. A missing row starts a new studying session, which
 * is saved and then published. When the article is missing, clearing the pending flag and posting
 * an error are the only effects.
 */
package app.articles.coroutines

import androidx.lifecycle.viewModelScope
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import com.DalveVik.data.datasource.local.model.UserProgressEntity
import app.textsettings.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleAndProgressLoader(
    private val viewModel: ArticleDetailViewModel,
    private val articleId: Int
) {
    /**
     * Both reads run on the caller's dispatcher; only the LiveData writes and timer calls below
     * switch to Main.
     */
    suspend fun load() {
        val article = viewModel.articleRepository.getArticle(articleId)
        val progress = viewModel.userProgressRepository.userProgressDao.getUserProgress(viewModel.startValue, articleId)

        withContext(Dispatchers.Main) {
            viewModel.pendingSource.value = false
            if (article == null) {
                viewModel.errorSource.postValue("Article not found")
                // Returning here ignores any progress row read above.
                return@withContext
            }

            viewModel.articleDetailSource.postValue(article)
            val isFavorite = viewModel.favoriteRepository.isFavorite(articleId)
            viewModel.noteSource.postValue(isFavorite)
            viewModel.articleTitle.postValue(article.title)

            if (progress != null) {
                // Null or empty notes give "Add Notes"; any other text gives "View Notes".
                viewModel.notesStatusSource.value = if (progress.notes.isNullOrEmpty()) "Add Notes" else "View Notes"
                viewModel.reviewCountSource.value = progress.reviewCount
                viewModel.timerSource.value = progress.completed
                viewModel.studyStartTime.value = progress.studyStartTime
                viewModel.studyEndTime.value = progress.studyEndTime

                if (!progress.completed) {
                    // An unfinished session without a start time leaves the timer untouched.
                    progress.studyStartTime?.let { baseTime ->
                        viewModel.timer.setBaseTime(baseTime)
                        viewModel.timer.start()
                    }
                } else {
                    viewModel.timer.handler.removeCallbacks(viewModel.timer.runnable)
                    // studyDuration is scaled by 1000 before formatting, e.g. a stored 90 becomes
                    // 90000.
                    val formatted = ArticleDetailViewModel.formatDuration(progress.studyDuration.toLong() * 1000)
                    viewModel.formattedStudyDuration.value = formatted
                }
            } else {
                // No progress yet: start a new study session for this article
                viewModel.viewModelScope.launch {
                    // This block runs in a new coroutine, so load returns before the row is
                    // inserted; the start time is taken in epoch milliseconds.
                    val startTime = System.currentTimeMillis()
                    val timestamp = TimeUtils.getCurrentDateTime()
                    val newProgress = UserProgressEntity(
                        idUser = viewModel.startValue,
                        idItem = articleId,
                        completed = false,
                        lastAccessed = timestamp,
                        reviewCount = 0,
                        studyDuration = 0,
                        progressState = "studying",
                        studyStartTime = startTime,
                        studyEndTime = null
                    )
                    // The sources below update only after the insert returns, and not at all if it
                    // throws.
                    viewModel.userProgressRepository.insertUserProgress(newProgress)
                    viewModel.studyStartTime.postValue(startTime)
                    viewModel.studyEndTime.postValue(null)
                    viewModel.reviewCountSource.postValue(0)
                    viewModel.timerSource.postValue(false)
                }
            }
        }
    }
}
