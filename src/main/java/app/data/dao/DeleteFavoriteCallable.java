/*
 * Deletes the favorite rows for one item id inside a transaction, using the DAO's shared delete
 * statement, and returns the number of removed rows as an Integer; FavoriteDaoImpl runs it through
 * CoroutinesRoom.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteFavoriteCallable implements Callable {
    public final FavoriteDaoImpl dao;
    public final int itemId;

    public DeleteFavoriteCallable(FavoriteDaoImpl dao, int itemId) {
        this.dao = dao;
        this.itemId = itemId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.deleteByItemIdStatement;
        SharedSQLiteStatement statementToRelease = this.dao.deleteByItemIdStatement;
        RoomDatabase roomDatabase = this.dao.database;
        // acquire hands out the shared compiled statement, which must go back through release in
        // the outer finally even when the delete throws.
        SupportSQLiteStatement sqlStatement = statement.acquire();
        sqlStatement.bindLong(1, (long) this.itemId);
        try {
            roomDatabase.beginTransaction();
            try {
                // setTransactionSuccessful is reached only when executeUpdateDelete returns, so a
                // failure makes endTransaction end the transaction without committing.
                Integer deletedRows = Integer.valueOf(sqlStatement.executeUpdateDelete());
                roomDatabase.setTransactionSuccessful();
                return deletedRows;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            statementToRelease.release(sqlStatement);
        }
    }
}
