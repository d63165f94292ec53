/*
 * Builds article queries that join each item with the given user's progress row to produce an
 * isCompleted column, which is 0 when that user has no progress for the item. List queries become
 * QueryPagingSource instances, and kinds 6, 7 and 8 map the same seven positional columns to
 * Article. The lookup by id runs through CoroutinesRoom. Both items and user_progress are watched,
 * so completing an article refreshes the pages.
 */
package app.data.dao;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.ItemDao;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import persistence.DaoTaskCallable;

public final class ItemDaoImpl implements ItemDao {
    public final AppDatabase_Impl __db;

    public ItemDaoImpl(AppDatabase_Impl database) {
        this.__db = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // ItemDao
    public PagingSource getAllItemsPagingSource(int userId) {
        // The user filter sits in the ON clause rather than in WHERE, so items with no progress
        // for this user still appear, with isCompleted 0. Example: user 5 with a progress row only
        // for item 2 sees every item; item 2 takes that row's completed value and the rest get 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           CASE WHEN user_progress.completed IS NULL THEN 0 ELSE user_progress.completed END AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = ?\n", 1);
        // Parameter 1 is the user id inside the JOIN condition.
        statement.bindLong(1, (long) userId);
        return new QueryPagingSource(statement, this.__db, new String[]{"items", "user_progress"}, 7);
    }

    @Override // ItemDao
    public Object getItemById(int itemId, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM items WHERE id = ?", 1);
        statement.bindLong(1, (long) itemId);
        // Runs outside a transaction (false) and can be cancelled along with the coroutine.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new DaoTaskCallable(6, this, statement), continuation);
    }

    @Override // ItemDao
    public PagingSource getItemsByCategoryIdPagingSource(int categoryId, int userId) {
        // COALESCE gives the same 0 default as the CASE expression in the other two queries.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           COALESCE(user_progress.completed, 0) AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = ?\n    WHERE id_cat = ?\n", 2);
        statement.bindLong(1, (long) userId);
        // Binding follows placeholder order: the user id in the JOIN comes first, the category id
        // in WHERE second.
        statement.bindLong(2, (long) categoryId);
        return new QueryPagingSource(statement, this.__db, new String[]{"items", "user_progress"}, 6);
    }

    @Override // ItemDao
    public PagingSource searchItemsPagingSource(String pattern, int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n    SELECT items.id, items.icon, items.title, items.text, items.id_cat, items.bibliography,\n           CASE WHEN user_progress.completed IS NULL THEN 0 ELSE user_progress.completed END AS isCompleted\n    FROM items\n    LEFT JOIN user_progress ON user_progress.id_item = items.id AND user_progress.id_user = ?\n    WHERE items.title LIKE ? OR items.text LIKE ?\n", 3);
        statement.bindLong(1, (long) userId);
        // The same pattern fills both LIKE placeholders, so a match in either title or text is
        // enough.
        statement.bindString(2, pattern);
        statement.bindString(3, pattern);
        return new QueryPagingSource(statement, this.__db, new String[]{"items", "user_progress"}, 8);
    }
}
