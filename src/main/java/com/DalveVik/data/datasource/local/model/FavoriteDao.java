package com.DalveVik.data.datasource.local.model;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface FavoriteDao {
    /**
     * Suspend-style DAO calls take a Continuation and return the coroutine result as Object.
     */
    @Query("DELETE FROM favorite")
    Object deleteAllFavorites(Continuation continuation);

    /**
     * Favorite rows use the item id as their own id, so this removes the item's favorite.
     */
    @Query("DELETE FROM favorite WHERE id = :itemId")
    Object deleteFavoriteByItemId(int itemId, Continuation continuation);

    @Query("SELECT * FROM favorite")
    LiveData<List<FavoriteEntity>> getAllFavorites();

    @Query("SELECT * FROM favorite")
    PagingSource<Integer, FavoriteEntity> getAllFavoritesPagingSource();

    /**
     * Resolves to null when the item is not a favorite.
     */
    @Query("SELECT * FROM favorite WHERE id = :itemId LIMIT 1")
    Object getFavoriteById(int itemId, Continuation continuation);

    /**
     * Conflict strategy 1 replaces an existing row with the same key, so re-adding is harmless.
     */
    @Insert(onConflict = 1)
    Object insertFavorite(FavoriteEntity favoriteEntity, Continuation continuation);

    /**
     * Joins on the shared id to search the item's title and text; favorites whose item is gone
     * never match.
     */
    @Query("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE :query OR items.text LIKE :query\n")
    Object searchFavoritesByQuery(String query, Continuation continuation);

    @Query("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE :query OR items.text LIKE :query\n    ")
    PagingSource<Integer, FavoriteEntity> searchFavoritesByQueryPagingSource(String query);
}
