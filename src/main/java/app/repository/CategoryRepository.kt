/*
 * Hands the category DAO's paging sources straight through: one for all categories, one filtered
 * by a pattern.
 */
package app.repository

import androidx.paging.PagingSource
import app.articles.CategoryWithItemCount
import com.DalveVik.data.datasource.local.model.CategoryDao

/** Categories with their article and completed counts; searching keeps the counts. */
class CategoryRepository(val categoryDao: CategoryDao) {
    fun getAllCategoriesWithArticleCountPagingSource(): PagingSource<Int, CategoryWithItemCount> =
        categoryDao.getAllCategoriesWithArticleCountPagingSource()

    /**
     * The pattern reaches the DAO untouched; no trimming or escaping happens here.
     */
    fun searchCategoriesPagingSource(pattern: String): PagingSource<Int, CategoryWithItemCount> =
        categoryDao.searchCategoriesWithArticleCountPagingSource(pattern)
}
