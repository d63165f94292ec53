/*
 * Factory that hands its single CategoryRepository to every CategoryViewModel it creates and
 * rejects any other ViewModel class with IllegalArgumentException.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.CategoryRepository
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel

class CategoryViewModelFactory(private val repository: CategoryRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                // The cast to T is unchecked; the isAssignableFrom test above keeps it valid.
                CategoryViewModel(repository) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
