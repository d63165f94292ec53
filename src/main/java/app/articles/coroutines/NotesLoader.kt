/*
 * Reads the user's progress row for one article and posts its notes to the given LiveData, posting
 * an empty string when the row or its notes are missing.
 */
package app.articles.coroutines

import androidx.lifecycle.MutableLiveData
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

class NotesLoader(
    private val viewModel: ArticleDetailViewModel,
    private val articleId: Int,
    private val notesData: MutableLiveData<String>
) {
    suspend fun load() {
        val progress = viewModel.userProgressRepository.userProgressDao.getUserProgress(
            viewModel.startValue,
            articleId
        )
        val notes = progress?.notes ?: ""
        notesData.postValue(notes)
    }
}
