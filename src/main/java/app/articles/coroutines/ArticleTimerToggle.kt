/*
 * Toggles study timing for one article and stores it in the user's progress row. A row marked
 * completed restarts the timer and resets duration and end time. A missing or incomplete row stops
 * the timer and, if the row exists, saves the end time, elapsed seconds and completed flag. Either
 * way the chosen state is written to timerSource last.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import com.DalveVik.data.datasource.local.model.UserProgressEntity
import app.textsettings.TimeUtils

class ArticleTimerToggle(
    private val viewModel: ArticleDetailViewModel,
    private val articleId: Int
) {

    suspend fun toggle() {
        val existingProgress = viewModel.userProgressRepository.getUserProgress(viewModel.startValue, articleId)
        // True when no row exists or the row is not completed, which selects the stop branch
        // below; only a completed row restarts.
        val markCompleted = existingProgress?.completed != true

        if (!markCompleted) {
            // Start timer
            val start = System.currentTimeMillis()
            viewModel.studyStartTime.value = start
            viewModel.studyEndTime.postValue(null)
            // The timer's base is set to the same instant saved as studyStartTime before it is
            // started.
            viewModel.timer.setBaseTime(start)
            viewModel.timer.start()

            // Update DB if exists
            existingProgress?.let { progress ->
                viewModel.userProgressRepository.update(
                    progress.copy(
                        studyStartTime = start,
                        lastAccessed = TimeUtils.getCurrentDateTime(),
                        completed = false,
                        studyDuration = 0,
                        studyEndTime = null
                    )
                )
            } ?: run {
                val newProgress = UserProgressEntity(
                    idUser = viewModel.startValue,
                    idItem = articleId,
                    completed = false,
                    studyDuration = 0,
                    studyStartTime = start,
                    studyEndTime = null,
                    lastAccessed = TimeUtils.getCurrentDateTime()
                )
                viewModel.userProgressRepository.insert(newProgress)
            }
        } else {
            // Stop timer
            val timer = viewModel.timer
            // Removing the pending runnable from the handler stops further timer ticks.
            timer.handler.removeCallbacks(timer.runnable)
            val end = System.currentTimeMillis()
            // Duration is whole seconds, truncated: start 1,000,000 ms and end 1,095,500 ms give
            // 95, and a missing start gives 0.
            existingProgress?.let { progress ->
                viewModel.userProgressRepository.update(
                    progress.copy(studyEndTime = end, completed = true, lastAccessed = TimeUtils.getCurrentDateTime(),
                        studyDuration = (((end - (progress.studyStartTime ?: end)) / 1000).toInt()))
                )
                // The end time reaches observers only when an existing row was updated.
                viewModel.studyEndTime.postValue(end)
            }
        }
        // Set, not posted, so the caller's callback reads the new flag; after the restart branch,
        // so the new start is set before the flag reaches the timer observer.
        viewModel.timerSource.value = markCompleted
    }
}
