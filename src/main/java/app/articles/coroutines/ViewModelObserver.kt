/*
 * Handles values from the detail view model's observed sources, choosing behaviour by kind. Kind 0
 * formats a timer tick. Kind 1 and every other kind react to a completion flag by stopping or
 * restarting the study timer, reading the stored start and end times from the view model.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

internal class ViewModelObserver(
    private val viewModel: ArticleDetailViewModel,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            // Timer tick: show the elapsed study time
            0 -> {
                // The tick is treated as milliseconds, like endTime minus startTime below; a value
                // that is not a Long throws ClassCastException.
                val timerValue = value as Long
                viewModel.formattedStudyDuration.value = ArticleDetailViewModel.formatDuration(timerValue)
            }
            // Completion changed: stop the timer and show the final duration, or restart it
            1 -> {
                val isPending = value as Boolean
                val startTime = viewModel.studyStartTime.value
                val timer = viewModel.timer
                // True stops the timer and, when both times are known, shows their difference,
                // e.g. start 1000 and end 61000 give 60000; false restarts the timer from the
                // stored start time.
                if (isPending) {
                    timer.handler.removeCallbacks(timer.runnable)
                    val endTime = viewModel.studyEndTime.value
                    if (endTime != null && startTime != null) {
                        viewModel.formattedStudyDuration.value =
                            ArticleDetailViewModel.formatDuration(endTime - startTime)
                    }
                } else if (startTime != null) {
                    timer.setBaseTime(startTime)
                    timer.start()
                }
            }
            else -> {
                val isNotCompleted = value as Boolean
                val timer = viewModel.timer
                // Unlike kind 1, true only stops the timer and shows no final duration; false
                // restarts it only when a start time is stored.
                if (isNotCompleted) {
                    timer.handler.removeCallbacks(timer.runnable)
                } else {
                    val startTime = viewModel.studyStartTime.value
                    if (startTime != null) {
                        timer.setBaseTime(startTime)
                        timer.start()
                    }
                }
            }
        }
    }
}
