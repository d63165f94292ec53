package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Binds new state, duration and study times for one user and item, then runs the update in a
 * transaction.
 */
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
        // Slots 1 to 4 are the new values and 5 and 6 the key, so the SQL must list SET columns
        // before the WHERE ids in that order.
        SupportSQLiteStatement acquire = this.dao.updateDetailsStatement.acquire();
        String str = this.newState;
        // A null state or time binds SQL NULL, clearing the column instead of keeping its old
        // value.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, this.newDuration);
        Long l = this.startTime;
        if (l == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, l);
        }
        Long l2 = this.endTime;
        if (l2 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, l2);
        }
        acquire.bindLong(5, this.idUser);
        acquire.bindLong(6, this.idItem);
        // The statement goes back to its DaoStatement even when execution throws.
        try {
            this.dao.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.updateDetailsStatement.release(acquire);
        }
    }
}
