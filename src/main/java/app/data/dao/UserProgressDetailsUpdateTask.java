/*
 * Updates the state, duration and study times of the progress row for one user and item.
 * UserProgressDaoImpl builds the task with the new values and Room calls call(). It borrows the
 * DAO's shared details statement, binds six positions, runs the statement in a transaction and
 * returns Unit.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UserProgressDetailsUpdateTask implements Callable {
    public final UserProgressDaoImpl dao;
    public final String newState;
    public final int newDuration;
    public final Long startTime;
    public final Long endTime;
    public final int idUser;
    public final int idItem;

    public UserProgressDetailsUpdateTask(UserProgressDaoImpl dao, String newState, int newDuration, Long startTime, Long endTime, int idUser, int idItem) {
        this.dao = dao;
        this.newState = newState;
        this.newDuration = newDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.idUser = idUser;
        this.idItem = idItem;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.dao.updateDetailsStatement.acquire();
        // A null state is bound as SQL NULL rather than passed to bindString.
        if (this.newState == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.newState);
        }
        statement.bindLong(2, this.newDuration);
        // The Long times are unboxed only after the null check, so a missing time becomes SQL NULL
        // instead of a NullPointerException.
        if (this.startTime == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, this.startTime);
        }
        if (this.endTime == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, this.endTime);
        }
        // User and item fill the last two positions, the row key; this order must match the
        // placeholders of the statement the DAO built.
        statement.bindLong(5, this.idUser);
        statement.bindLong(6, this.idItem);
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
            // Giving the statement back even on failure keeps it usable by the next task.
            this.dao.updateDetailsStatement.release(statement);
        }
    }
}
