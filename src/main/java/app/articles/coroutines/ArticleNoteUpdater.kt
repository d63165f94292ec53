/*
 * Saves a note for one article into the current user's progress row, keyed by the view model's
 * startValue and the article id. An existing row keeps its other fields and only gets the new note
 * and access time; a missing row is inserted as not completed.
 */
package app.articles.coroutines

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import com.DalveVik.data.datasource.local.model.UserProgressEntity
import app.textsettings.TimeUtils

class ArticleNoteUpdater(
    private val viewModel: ArticleDetailViewModel,
    private val articleId: Int,
    private val noteText: String
) {

    suspend fun update() {
        val existingProgress = viewModel.userProgressRepository.getUserProgress(viewModel.startValue, articleId)
        val updated = existingProgress?.copy(
            notes = noteText,
            lastAccessed = TimeUtils.getCurrentDateTime()
        ) ?: UserProgressEntity(
            idUser = viewModel.startValue,
            idItem = articleId,
            completed = false,
            notes = noteText,
            lastAccessed = TimeUtils.getCurrentDateTime()
        )

        if (existingProgress != null) {
            viewModel.userProgressRepository.update(updated)
        } else {
            viewModel.userProgressRepository.insert(updated)
        }

        // The label follows the saved text: an empty note shows the add label, any other text the
        // view label.
        viewModel.notesStatusSource.postValue(if (noteText.isNotEmpty()) "View Notes" else "Add Notes")
    }
}
