package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ItemRepository
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel
import com.DalveVik.data.datasource.local.model.UserProgressDao

class ArticlesViewModelFactory(
    private val repository: ItemRepository,
    private val userProgressDao: UserProgressDao
) : ViewModelProvider.Factory {
    /**
     * Both constructor values are passed through unchanged, so every ViewModel from one factory
     * shares the same repository and DAO.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Any class not assignable from ArticlesViewModel falls through to the exception
            // below.
            modelClass.isAssignableFrom(ArticlesViewModel::class.java) -> ArticlesViewModel(
                repository,
                userProgressDao
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
