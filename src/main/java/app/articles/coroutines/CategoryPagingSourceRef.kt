/*
 * Pager source factory chosen by kind: 0 casts the receiver to CategoryRepository and returns its
 * categories-with-article-count source; other kinds return Unit.
 */
package app.articles.coroutines

import app.repository.CategoryRepository

class CategoryPagingSourceRef(
    private val kind: Int,
    private val receiver: Any?
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as CategoryRepository).getAllCategoriesWithArticleCountPagingSource()
        else -> {
            (receiver as d.B_2).e()
            Unit
        }
    }
}
