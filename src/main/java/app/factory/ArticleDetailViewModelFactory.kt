package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.slidingpanelayout.widget.g_2
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel
import repository.ArticleRepository

class ArticleDetailViewModelFactory(
    private val savedStateHandle: g_2,
    private val repository: ArticleRepository,
    private val userProgressDao: g_2
) : ViewModelProvider.Factory {
    /**
     * Only ArticleDetailViewModel is built here; any other requested class throws
     * IllegalArgumentException instead of returning a wrong type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ArticleDetailViewModel::class.java) -> {
                // The unchecked cast holds because the isAssignableFrom check above guarantees T
                // accepts this instance.
                ArticleDetailViewModel(
                    savedStateHandle,
                    repository,
                    userProgressDao
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
