/*
 * Runs a favorite query and maps rows to FavoriteEntity by looking up the id_fav and id columns by
 * name; kind chooses between building a list and reading at most one row. The one-shot kinds
 * release the query after a single run. Kind 0 keeps the query so the LiveData from
 * getAllFavorites can run it again on every invalidation, and releases it only when the callable
 * is finalized.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.model.FavoriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoriteQueryCallable implements Callable {
    // 0: list kept for LiveData, 1: single favorite, others: one-shot list
    public final int kind;
    public final FavoriteDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FavoriteQueryCallable(FavoriteDaoImpl dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                RoomDatabase roomDatabase = this.dao.database;
                // A null cancellation signal means this query cannot be cancelled once it starts.
                Cursor cursor = DBUtil.query(roomDatabase, this.statement, false, (CancellationSignal) null);
                try {
                    int favIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_fav");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is presized from getCount; an empty result gives an empty list, not
                    // null.
                    ArrayList favorites = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        favorites.add(new FavoriteEntity(cursor.getInt(favIdIndex), cursor.getInt(itemIdIndex)));
                    }
                    return favorites;
                } finally {
                    // Only the cursor is closed here, because the statement must stay usable for
                    // later re-runs.
                    cursor.close();
                }
            }
            case 1: {
                RoomDatabase roomDatabase = this.dao.database;
                FavoriteEntity favorite = null;
                Cursor cursor = DBUtil.query(roomDatabase, this.statement, false, (CancellationSignal) null);
                try {
                    int favIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_fav");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // On an empty result moveToFirst returns false and favorite stays null, which
                    // getFavoriteById then returns.
                    if (cursor.moveToFirst()) {
                        favorite = new FavoriteEntity(cursor.getInt(favIdIndex), cursor.getInt(itemIdIndex));
                    }
                } finally {
                    cursor.close();
                    // The statement is released after the cursor is closed, whether or not reading
                    // succeeded.
                    this.statement.release();
                }
                return favorite;
            }
            default: {
                RoomDatabase roomDatabase = this.dao.database;
                Cursor cursor = DBUtil.query(roomDatabase, this.statement, false, (CancellationSignal) null);
                try {
                    int favIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_fav");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList favorites = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        favorites.add(new FavoriteEntity(cursor.getInt(favIdIndex), cursor.getInt(itemIdIndex)));
                    }
                    return favorites;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 releases the statement here, since the other kinds already released it at
        // the end of call.
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
