/*
 * Adapts Room's LimitOffsetPagingSource to this app's queries. The superclass runs the given query
 * one page at a time and invalidates when any listed table changes, and convertRows turns each
 * page's cursor into domain objects. kind, set by the DAO that builds the source, chooses the
 * mapping, so each query's columns must fit the branch its kind selects. Branches that look
 * columns up by name accept any column order, while the count and article branches read fixed
 * positions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import app.articles.Article;
import app.articles.CategoryWithItemCount;

import com.DalveVik.data.datasource.local.model.CategoryEntity;
import com.DalveVik.data.datasource.local.model.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

public final class QueryPagingSource extends LimitOffsetPagingSource {
    // Row mapping: 0-1 categories, 2-3 categories with article counts, 4-5 favorites, others articles
    public final int kind;

    /**
     * tables must name every table the query reads, or a change to an omitted table would not
     * refresh the pages.
     */
    public QueryPagingSource(RoomSQLiteQuery query, RoomDatabase database, String[] tables, int kind) {
        super(query, database, tables);
        this.kind = kind;
    }

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final List convertRows(Cursor cursor) {
        switch (this.kind) {
            case 0:
                // getColumnIndexOrThrow throws when a named column is missing instead of returning
                // an unusable index.
                int idCatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_cat");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                // The list is presized from getCount, and an empty page yields an empty list.
                ArrayList categories = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idCatIndex);
                    String name = cursor.getString(nameIndex);
                    String icon = cursor.getString(iconIndex);
                    categories.add(new CategoryEntity(id, name, icon));
                }
                return categories;
            case 1:
                // Same mapping as kind 0, used by searchCategoriesPagingSource.
                int searchIdCatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_cat");
                int searchNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int searchIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                ArrayList searchedCategories = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(searchIdCatIndex);
                    String name = cursor.getString(searchNameIndex);
                    String icon = cursor.getString(searchIconIndex);
                    searchedCategories.add(new CategoryEntity(id, name, icon));
                }
                return searchedCategories;
            case 2:
                // Positions 0 to 4 follow the SELECT order id, name, icon, totalArticles,
                // completedArticles. A reordered SELECT would fill the wrong fields without any
                // error.
                ArrayList categoryCounts = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String icon = cursor.getString(2);
                    // Both counts come from COUNT, which never yields NULL, so getInt reads them
                    // directly.
                    int totalArticles = cursor.getInt(3);
                    int completedArticles = cursor.getInt(4);
                    categoryCounts.add(new CategoryWithItemCount(id, name, icon, totalArticles, completedArticles));
                }
                return categoryCounts;
            case 3:
                // Same positional mapping as kind 2, used by
                // searchCategoriesWithArticleCountPagingSource.
                ArrayList searchedCategoryCounts = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String icon = cursor.getString(2);
                    int totalArticles = cursor.getInt(3);
                    int completedArticles = cursor.getInt(4);
                    searchedCategoryCounts.add(new CategoryWithItemCount(id, name, icon, totalArticles, completedArticles));
                }
                return searchedCategoryCounts;
            case 4:
                // id_fav is the favorite's own id and id is the item id, passed to FavoriteEntity
                // in that order.
                int favIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_fav");
                int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                ArrayList favorites = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    favorites.add(new FavoriteEntity(cursor.getInt(favIdIndex), cursor.getInt(itemIdIndex)));
                }
                return favorites;
            case 5:
                // Same as kind 4, used by the favorites search; selecting favorite.* keeps the
                // id_fav and id column names.
                int searchFavIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_fav");
                int searchItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                ArrayList searchedFavorites = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    searchedFavorites.add(new FavoriteEntity(cursor.getInt(searchFavIdIndex), cursor.getInt(searchItemIdIndex)));
                }
                return searchedFavorites;
            case 6:
                // Positions follow the ItemDaoImpl SELECT: id, icon, title, text, id_cat,
                // bibliography, isCompleted.
                ArrayList categoryArticles = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String icon = cursor.getString(1);
                    String title = cursor.getString(2);
                    String text = cursor.getString(3);
                    // id_cat may be NULL, so it is checked with isNull and kept as null rather
                    // than read through getInt.
                    Integer categoryId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                    String bibliography = cursor.getString(5);
                    int completedFlag;
                    // Any nonzero isCompleted counts as completed. Example: 1 gives true, while 0
                    // gives false; the query already turns a missing progress row into 0.
                    if (cursor.getInt(6) != 0) {
                        completedFlag = 1;
                    } else {
                        completedFlag = 0;
                    }
                    // Article takes title and text before icon, an order different from the cursor
                    // columns.
                    categoryArticles.add(new Article(id, title, text, icon, categoryId, completedFlag != 0, bibliography));
                }
                return categoryArticles;
            case 7:
                // Same positional mapping as kind 6, used by getAllItemsPagingSource.
                ArrayList allArticles = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String icon = cursor.getString(1);
                    String title = cursor.getString(2);
                    String text = cursor.getString(3);
                    Integer categoryId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                    String bibliography = cursor.getString(5);
                    int completedFlag;
                    if (cursor.getInt(6) != 0) {
                        completedFlag = 1;
                    } else {
                        completedFlag = 0;
                    }
                    allArticles.add(new Article(id, title, text, icon, categoryId, completedFlag != 0, bibliography));
                }
                return allArticles;
            default:
                // Any kind not matched above lands here, including 8 from searchItemsPagingSource,
                // which returns the same seven columns.
                ArrayList searchedArticles = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String icon = cursor.getString(1);
                    String title = cursor.getString(2);
                    String text = cursor.getString(3);
                    Integer categoryId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                    String bibliography = cursor.getString(5);
                    int completedFlag;
                    if (cursor.getInt(6) != 0) {
                        completedFlag = 1;
                    } else {
                        completedFlag = 0;
                    }
                    searchedArticles.add(new Article(id, title, text, icon, categoryId, completedFlag != 0, bibliography));
                }
                return searchedArticles;
        }
    }
}
