/*
 * Paged Room reads of items, each joined to one user's progress to get a completion flag. The
 * lists come back as Article rows for all items, for one category or for a text search. A suspend
 * call fetches a single item.
 */
package com.DalveVik.data.datasource.local.model

import app.articles.Article

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns

@Dao
interface ItemDao {
    /**
     * The user filter sits in the ON clause, so items this user has not started still appear, with
     * isCompleted set to 0. For example, an item with no progress row gets NULL from the join, and
     * the CASE turns that into 0.
     */
    @Query("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           CASE WHEN user_progress.completed IS NULL THEN 0 ELSE user_progress.completed END AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = :userId\n")
    @RewriteQueriesToDropUnusedColumns
    fun getAllItemsPagingSource(userId: Int): PagingSource<Int, Article>

    /**
     * Returns null when no row has this id, and the rewrite keeps only the columns Article maps.
     */
    @Query("SELECT * FROM items WHERE id = :id")
    @RewriteQueriesToDropUnusedColumns
    suspend fun getItemById(id: Int): Article?

    @Query("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           COALESCE(user_progress.completed, 0) AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = :userId\n    WHERE id_cat = :categoryId\n")
    @RewriteQueriesToDropUnusedColumns
    fun getItemsByCategoryIdPagingSource(categoryId: Int, userId: Int): PagingSource<Int, Article>

    /**
     * An item is included when either its title or its text matches, and the same pattern is bound
     * to both.
     */
    @Query("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           CASE WHEN user_progress.completed IS NULL THEN 0 ELSE user_progress.completed END AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = :userId\n    WHERE items.title LIKE :query OR items.text LIKE :query\n")
    @RewriteQueriesToDropUnusedColumns
    fun searchItemsPagingSource(query: String, userId: Int): PagingSource<Int, Article>
}
