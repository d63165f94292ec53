package app.articles

import androidx.room.ColumnInfo

/**
 * Room maps categoryId to the id_cat column; it is null for articles without a category.
 */
data class Article(
        val id: Int,
        val title: String,
        val text: String,
        val icon: String,
        @ColumnInfo(name = "id_cat") val categoryId: Int?,
        val isCompleted: Boolean,
        val bibliography: String
) : java.io.Serializable {
    // Not a column: set where the article is known to be a favourite (the favourites list).
    var isFavorite: Boolean = false
}
