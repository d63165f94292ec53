/*
 * Room access to the favorite table. Suspend calls handle single reads and writes, LiveData
 * carries the full list, and PagingSources serve paged lists and searches. Favorites are keyed by
 * item id, and searches join to items to match on the item's text.
 */
package com.DalveVik.data.datasource.local.model

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavoriteDao {
    @Query("DELETE FROM favorite")
    suspend fun deleteAllFavorites(): Unit

    /**
     * Returns the number of rows deleted, which is 0 when that item was not a favorite.
     */
    @Query("DELETE FROM favorite WHERE id = :itemId")
    suspend fun deleteFavoriteByItemId(itemId: Int): Int

    /**
     * Room re-queries and emits again whenever the favorite table changes.
     */
    @Query("SELECT * FROM favorite")
    fun getAllFavorites(): LiveData<List<FavoriteEntity>>

    @Query("SELECT * FROM favorite")
    fun getAllFavoritesPagingSource(): PagingSource<Int, FavoriteEntity>

    /**
     * Returns null when the item is not a favorite.
     */
    @Query("SELECT * FROM favorite WHERE id = :itemId LIMIT 1")
    suspend fun getFavoriteById(itemId: Int): FavoriteEntity?

    @Insert(onConflict = 1)
    suspend fun insertFavorite(favoriteEntity: FavoriteEntity): Unit

    /**
     * The inner JOIN leaves out favorites whose id has no matching item. The same pattern is
     * tested against both title and text, and callers supply the wildcards.
     */
    @Query("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE :query OR items.text LIKE :query\n")
    suspend fun searchFavoritesByQuery(query: String): List<FavoriteEntity>

    @Query("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE :query OR items.text LIKE :query\n    ")
    fun searchFavoritesByQueryPagingSource(query: String): PagingSource<Int, FavoriteEntity>
}
