/*
 * Builds, chosen by kind, either the category screen's view model factory, backed by a repository
 * over the database's category DAO, or its list adapter.
 */
package app.article.ui

import app.repository.CategoryRepository
import app.ui.adapter.CategoryAdapter
import app.factory.CategoryViewModelFactory
import com.DalveVik.data.datasource.local.AppDatabase

class CategoryDependencyFactory(
    private val owner: CategoryFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // Any kind other than 0 returns a new CategoryAdapter bound to owner.onCategoryClick.
            0 ->
                CategoryViewModelFactory(
                    CategoryRepository(AppDatabase.getDatabase(owner.requireContext()).categoryDao()),
                )
            else -> CategoryAdapter(owner::onCategoryClick)
        }
}
