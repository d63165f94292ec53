/*
 * Runs one of two database jobs chosen by kind. Kind 5 casts dao to FavoriteDaoImpl and inserts
 * arg as a FavoriteEntity; every other kind casts dao to ItemDaoImpl and runs arg as a
 * RoomSQLiteQuery. Both paths close what they open in finally blocks.
 */
package persistence;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.articles.Article;
import app.data.dao.FavoriteDaoImpl;
import app.data.dao.ItemDaoImpl;

import com.DalveVik.data.datasource.local.model.FavoriteEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * A DAO call run on Room's executor: 5 inserts a favorite, 6 reads one item as an Article (not
 * completed; progress is read separately) or null.
 */
public final class DaoTaskCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final Object arg;

    public DaoTaskCallable(int kind, Object dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public Object call() {
        if (this.kind == 5) {
            FavoriteDaoImpl favoriteDao = (FavoriteDaoImpl) this.dao;
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            favoriteDao.database.beginTransaction();
            try {
                favoriteDao.insertionAdapter.insert((FavoriteEntity) this.arg);
                favoriteDao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                favoriteDao.database.endTransaction();
            }
        }
        // Reached for every kind but 5, so arg must be a prepared RoomSQLiteQuery here.
        RoomSQLiteQuery statement = (RoomSQLiteQuery) this.arg;
        Cursor cursor = DBUtil.query(((ItemDaoImpl) this.dao).__db, statement, false, null);
        try {
            // No matching row yields null; rows after the first are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // id_cat may be NULL; checking isNull keeps that apart from any stored number.
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_cat");
            return new Article(
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "text")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "icon")),
                    cursor.isNull(categoryIndex) ? null : cursor.getInt(categoryIndex),
                    false,
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bibliography")));
        } finally {
            cursor.close();
            // Runs even when mapping throws, returning the query to Room's pool, so it must not be
            // used afterwards.
            statement.release();
        }
    }
}
