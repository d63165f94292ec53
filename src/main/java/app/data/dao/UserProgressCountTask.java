/*
 * Carries one keyed write for the user_progress DAO. UserProgressDaoImpl builds it with a user id,
 * an item id and an operation code and hands it to Room, which calls call(). Both branches borrow
 * a compiled statement from the DAO, bind user then item, run it inside a transaction and return
 * Unit.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

// Runs a statement keyed by user and item: 0 increments the review count, any other value deletes the progress row.
public final class UserProgressCountTask implements Callable {
    /**
     * Set by the DAO: incrementReviewCount passes 0, deleteUserProgress passes 1.
     */
    public final int operation;
    public final UserProgressDaoImpl dao;
    public final int idUser;
    public final int idItem;

    public UserProgressCountTask(UserProgressDaoImpl dao, int idUser, int idItem, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.idUser = idUser;
        this.idItem = idItem;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.operation) {
            case 0:
                {
                    // The statement is shared by every task of this DAO, so it is borrowed here
                    // and given back in the outer finally even when the update throws.
                    SupportSQLiteStatement statement = this.dao.incrementStatement.acquire();
                    // Positions 1 and 2 must follow the placeholder order of the statement the DAO
                    // built; binding them swapped would address a different row or none.
                    statement.bindLong(1, this.idUser);
                    statement.bindLong(2, this.idItem);
                    try {
                        this.dao.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            this.dao.database.setTransactionSuccessful();
                            // The return sits inside the try, so endTransaction still runs; it
                            // commits only because setTransactionSuccessful ran first, and an
                            // exception before that rolls the change back.
                            return Unit.INSTANCE;
                        } finally {
                            this.dao.database.endTransaction();
                        }
                    } finally {
                        this.dao.incrementStatement.release(statement);
                    }
                }
            // Every code other than 0 lands here, including the 1 the DAO passes for deletion.
            default:
                {
                    SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
                    statement.bindLong(1, this.idUser);
                    statement.bindLong(2, this.idItem);
                    try {
                        this.dao.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            this.dao.database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            this.dao.database.endTransaction();
                        }
                    } finally {
                        this.dao.deleteStatement.release(statement);
                    }
                }
        }
    }
}
