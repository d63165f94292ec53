/*
 * Factory that creates FavoriteViewModel from its repository, its UserProgressDao and the fixed
 * value 1, and throws IllegalArgumentException for any other class.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.FavoriteRepository
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel
import com.DalveVik.data.datasource.local.model.UserProgressDao

class FavoriteViewModelFactory(
    private val repository: FavoriteRepository,
    private val userProgressDao: UserProgressDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FavoriteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FavoriteViewModel(repository, userProgressDao, 1) as T
        }
        // Reached only when the requested class cannot receive a FavoriteViewModel, so callers get
        // a failure rather than a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
