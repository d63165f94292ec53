/*
 * Stores favorites on the shared database through three access styles. Suspend calls run via
 * CoroutinesRoom with a callable. A LiveData list is re-queried by the invalidation tracker
 * whenever the favorite table changes. Paging sources serve list screens. The statement holders
 * and insertion adapter are created once per DAO and reused. DeleteFavoriteCallable reads
 * deleteByItemIdStatement and database directly from this object.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.FavoriteDao;
import com.DalveVik.data.datasource.local.model.FavoriteEntity;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import persistence.DaoStatement;
import persistence.DaoTaskCallable;
import persistence.GenericInsertionAdapter;
import tasks.DeleteAllFavoritesCallable;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final DaoStatement deleteAllFavorites;
    public final DaoStatement deleteByItemIdStatement;
    public final AppDatabase_Impl database;
    public final GenericInsertionAdapter insertionAdapter;

    public FavoriteDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        // Created once here and shared by every call on this DAO.
        this.insertionAdapter = new GenericInsertionAdapter(database, 7);
        this.deleteByItemIdStatement = new DaoStatement(database, 11);
        this.deleteAllFavorites = new DaoStatement(database, 12);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // FavoriteDao
    public Object deleteAllFavorites(Continuation continuation) {
        // The true argument runs the callable inside a transaction; reads below pass false
        // instead.
        return CoroutinesRoom.execute(this.database, true, new DeleteAllFavoritesCallable(this, 4), continuation);
    }

    @Override // FavoriteDao
    public Object deleteFavoriteByItemId(int itemId, Continuation continuation) {
        // The callable's deleted-row count becomes the coroutine's result.
        return CoroutinesRoom.execute(this.database, true, new DeleteFavoriteCallable(this, itemId), continuation);
    }

    @Override // FavoriteDao
    public LiveData<List<FavoriteEntity>> getAllFavorites() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
        // The kind 0 callable is re-run on each change to the favorite table. Its query is kept
        // for the LiveData's lifetime rather than released after one run.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favorite"}, false, new FavoriteQueryCallable(this, statement, 0));
    }

    @Override // FavoriteDao
    public PagingSource<Integer, FavoriteEntity> getAllFavoritesPagingSource() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
        // Kind 4 maps the id_fav and id columns by name.
        return new QueryPagingSource(statement, this.database, new String[]{"favorite"}, 4);
    }

    @Override // FavoriteDao
    public Object getFavoriteById(int itemId, Continuation continuation) {
        // id is the item id column, not id_fav. With LIMIT 1 and kind 1, the result is null when
        // no favorite matches.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE id = ? LIMIT 1", 1);
        statement.bindLong(1, (long) itemId);
        // The cancellation signal lets a cancelled coroutine stop the query; false runs it outside
        // a transaction.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new FavoriteQueryCallable(this, statement, 1), continuation);
    }

    @Override // FavoriteDao
    public Object insertFavorite(FavoriteEntity favoriteEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoTaskCallable(5, this, favoriteEntity), continuation);
    }

    @Override // FavoriteDao
    public Object searchFavoritesByQuery(String pattern, Continuation continuation) {
        // The same pattern fills both placeholders, so a favorite is returned when its item's
        // title or text matches. The inner JOIN drops favorites that have no matching items row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE ? OR items.text LIKE ?\n", 2);
        statement.bindString(1, pattern);
        statement.bindString(2, pattern);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new FavoriteQueryCallable(this, statement, 2), continuation);
    }

    @Override // FavoriteDao
    public PagingSource searchFavoritesByQueryPagingSource(String pattern) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n    SELECT favorite.* FROM favorite\n    JOIN items ON favorite.id = items.id\n    WHERE items.title LIKE ? OR items.text LIKE ?\n    ", 2);
        statement.bindString(1, pattern);
        statement.bindString(2, pattern);
        // items is watched as well, since edits to titles or text change which favorites match.
        return new QueryPagingSource(statement, this.database, new String[]{"favorite", "items"}, 5);
    }
}
