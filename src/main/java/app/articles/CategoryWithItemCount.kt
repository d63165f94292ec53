/*
 * Holds one category's id, name and icon, with its total and completed article counts.
 */
package app.articles

data class CategoryWithItemCount(
        val id: Int,
        val name: String,
        val icon: String,
        val totalArticles: Int,
        val completedArticles: Int
)
