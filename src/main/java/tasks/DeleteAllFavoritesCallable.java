/*
 * Acquires the DAO's shared delete statement, runs it inside a transaction and hands the statement
 * back, returning Unit.
 */
package tasks;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.FavoriteDaoImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties the favorite table in one transaction through the DAO's shared statement.
 */
public final class DeleteAllFavoritesCallable implements Callable {
    public final FavoriteDaoImpl dao;
    public final int kind;

    public DeleteAllFavoritesCallable(FavoriteDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Acquired before the transaction opens, so the outer finally releases it whether
        // beginTransaction, the delete or endTransaction throws.
        SupportSQLiteStatement statement = this.dao.deleteAllFavorites.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Without the success mark, as when the delete throws, this rolls the delete back.
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteAllFavorites.release(statement);
        }
    }
}
