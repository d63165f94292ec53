/*
 * Builds paged category queries over the shared database. Each method acquires a RoomSQLiteQuery,
 * binds any search pattern, and hands the query to QueryPagingSource together with the tables to
 * watch for invalidation and a kind number that selects the row mapping. The plain queries return
 * category rows. The count variants add, for each category, the number of its items and the number
 * of completed progress rows.
 */
package app.data.dao;

import androidx.paging.PagingSource;
import androidx.room.RoomSQLiteQuery;

import app.articles.CategoryWithItemCount;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.CategoryDao;
import com.DalveVik.data.datasource.local.model.CategoryEntity;

import java.util.Collections;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Database handle given to every paging source; the source both runs the query on it and
     * watches the listed tables through it.
     */
    public final AppDatabase_Impl __db;

    public CategoryDaoImpl(AppDatabase_Impl database) {
        this.__db = database;
    }

    /**
     * An empty list means these queries need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // CategoryDao
    public PagingSource<Integer, CategoryEntity> getAllCategoriesPagingSource() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
        // Kind 0 maps columns by name (id_cat, name, icon), so the column order produced by SELECT
        // * does not matter.
        return new QueryPagingSource(statement, this.__db, new String[]{"categories"}, 0);
    }

    @Override // CategoryDao
    public PagingSource<Integer, CategoryWithItemCount> getAllCategoriesWithArticleCountPagingSource() {
        // The LEFT JOIN keeps categories that have no items, and for them COUNT(i.id) gives 0.
        // completedArticles counts user_progress rows with completed = 1 for any item in the
        // category, with no user filter. Example: a category with 3 items and 2 completed progress
        // rows yields totalArticles 3 and completedArticles 2.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT c.id_cat AS id, c.name, c.icon, COUNT(i.id) AS totalArticles,\n               (SELECT COUNT(*) FROM user_progress up \n                WHERE up.id_item IN (SELECT id FROM items WHERE id_cat = c.id_cat) \n                AND up.completed = 1) AS completedArticles\n        FROM categories c\n        LEFT JOIN items i ON c.id_cat = i.id_cat\n        GROUP BY c.id_cat\n    ", 0);
        // All three tables are listed because a change to any of them alters the counts. Kind 2
        // reads columns by position, so the SELECT order must stay id, name, icon, totalArticles,
        // completedArticles.
        return new QueryPagingSource(statement, this.__db, new String[]{"user_progress", "items", "categories"}, 2);
    }

    @Override // CategoryDao
    public final PagingSource searchCategoriesPagingSource(String pattern) {
        // The pattern is bound as given, so any % wildcards must already be in it for a partial
        // match.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM categories WHERE name LIKE ?", 1);
        statement.bindString(1, pattern);
        return new QueryPagingSource(statement, this.__db, new String[]{"categories"}, 1);
    }

    @Override // CategoryDao
    public final PagingSource searchCategoriesWithArticleCountPagingSource(String pattern) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT c.id_cat AS id, c.name, c.icon, COUNT(i.id) AS totalArticles,\n               (SELECT COUNT(*) FROM user_progress up \n                WHERE up.id_item IN (SELECT id FROM items WHERE id_cat = c.id_cat) \n                AND up.completed = 1) AS completedArticles\n        FROM categories c\n        LEFT JOIN items i ON c.id_cat = i.id_cat\n        WHERE c.name LIKE ?\n        GROUP BY c.id_cat\n    ", 1);
        statement.bindString(1, pattern);
        // Kind 3 reads the same five positional columns as kind 2.
        return new QueryPagingSource(statement, this.__db, new String[]{"user_progress", "items", "categories"}, 3);
    }
}
