/*
 * Room queries over the categories table that are exposed as PagingSources, so the list UI loads
 * rows page by page. Two queries also attach each category's article count and completed count.
 */
package com.DalveVik.data.datasource.local.model;

import app.articles.CategoryWithItemCount;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM categories")
    PagingSource<Integer, CategoryEntity> getAllCategoriesPagingSource();

    /**
     * The LEFT JOIN keeps categories with no items, and COUNT(i.id) gives 0 for them.
     * completedArticles counts user_progress rows with completed = 1 for the category's items,
     * with no user filter. For example, 3 items with 2 completed rows gives 3 and 2.
     */
    @Query("\n        SELECT c.id_cat AS id, c.name, c.icon, COUNT(i.id) AS totalArticles,\n               (SELECT COUNT(*) FROM user_progress up \n                WHERE up.id_item IN (SELECT id FROM items WHERE id_cat = c.id_cat) \n                AND up.completed = 1) AS completedArticles\n        FROM categories c\n        LEFT JOIN items i ON c.id_cat = i.id_cat\n        GROUP BY c.id_cat\n    ")
    PagingSource<Integer, CategoryWithItemCount> getAllCategoriesWithArticleCountPagingSource();

    /**
     * The query text is matched as given, so callers must add any % wildcards themselves.
     */
    @Query("SELECT * FROM categories WHERE name LIKE :query")
    PagingSource<Integer, CategoryEntity> searchCategoriesPagingSource(String query);

    /**
     * The name filter runs before GROUP BY, so only the matching categories get counted.
     */
    @Query("\n        SELECT c.id_cat AS id, c.name, c.icon, COUNT(i.id) AS totalArticles,\n               (SELECT COUNT(*) FROM user_progress up \n                WHERE up.id_item IN (SELECT id FROM items WHERE id_cat = c.id_cat) \n                AND up.completed = 1) AS completedArticles\n        FROM categories c\n        LEFT JOIN items i ON c.id_cat = i.id_cat\n        WHERE c.name LIKE :query\n        GROUP BY c.id_cat\n    ")
    PagingSource<Integer, CategoryWithItemCount> searchCategoriesWithArticleCountPagingSource(String query);
}
