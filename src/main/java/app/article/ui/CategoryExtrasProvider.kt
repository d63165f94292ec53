/*
 * Supplies CreationExtras for a view model lookup, returning the lazily held owner's default
 * extras, or CreationExtras.Empty when the owner has no default factory.
 */
package app.article.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CategoryExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val value = ownerLazy.value
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
