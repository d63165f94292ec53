/*
 * Exposes the user_progress table to coroutines and LiveData. Whole-entity insert and update go
 * through UserProgressWriteTask and the two adapters. Delete, review-count increment and detail
 * updates keyed by user and item go through UserProgressCountTask or
 * UserProgressDetailsUpdateTask, which borrow one of the three DaoStatement fields. Reads bind ids
 * into a pooled RoomSQLiteQuery and pass it to UserProgressQueryTask. The tasks read the adapters
 * and statements straight from these fields, so the constructor must build them all before any
 * task runs.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.UserProgressDao;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import persistence.DaoStatement;
import persistence.GenericInsertionAdapter;

public final class UserProgressDaoImpl implements UserProgressDao {
    public final AppDatabase_Impl database;
    public final GenericInsertionAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;
    public final DaoStatement deleteStatement;
    public final DaoStatement updateDetailsStatement;
    public final DaoStatement incrementStatement;

    public UserProgressDaoImpl(final AppDatabase_Impl __db) {
        this.database = __db;
        // The second argument selects which statement the shared adapter and statement classes build.
        this.insertAdapter = new GenericInsertionAdapter(__db, 9);
        this.updateAdapter = new EntityWriteAdapter(__db, 2);
        this.deleteStatement = new DaoStatement(__db, 13);
        this.updateDetailsStatement = new DaoStatement(__db, 14);
        this.incrementStatement = new DaoStatement(__db, 15);
    }

    @Override
    public Object insertUserProgress(final UserProgressEntity progress,
            final Continuation<? super Long> continuation) {
        // Code 0 inserts and resumes with the row id the adapter reports; any other code would
        // update instead.
        return CoroutinesRoom.execute(database, true, new UserProgressWriteTask(this, progress, 0), continuation);
    }

    @Override
    public Object updateUserProgress(final UserProgressEntity progress,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UserProgressWriteTask(this, progress, 1), continuation);
    }

    @Override
    public Object deleteUserProgress(final int userId, final int itemId,
            final Continuation<? super Unit> continuation) {
        // Code 1 reaches the delete branch of the count task; only 0 increments.
        return CoroutinesRoom.execute(database, true, new UserProgressCountTask(this, userId, itemId, 1), continuation);
    }

    @Override
    public Object incrementReviewCount(final int userId, final int itemId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UserProgressCountTask(this, userId, itemId, 0), continuation);
    }

    @Override
    public Object updateUserProgressDetails(final int userId, final int itemId, final String newState, final int newDuration, final Long startTime, final Long endTime, final Continuation<? super Unit> continuation) {
        // The task stores a null state, start time or end time as SQL NULL; the duration is always
        // bound as a number.
        return CoroutinesRoom.execute(database, true, new UserProgressDetailsUpdateTask(this, newState, newDuration, startTime, endTime, userId, itemId), continuation);
    }

    @Override
    public Object getUserProgress(final int userId, final int itemId, final Continuation<? super UserProgressEntity> continuation) {
        final String sql = "SELECT * FROM user_progress WHERE id_user = ? AND id_item = ?";
        // Two arguments: user id at position 1 and item id at 2, in the order of the WHERE clause;
        // the task releases the query after its one run and yields null when no row matches.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, userId);
        statement.bindLong(2, itemId);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new UserProgressQueryTask(this, statement, 0), continuation);
    }

    @Override
    public LiveData<List<UserProgressEntity>> getUserProgressList(final int userId) {
        final String sql = "SELECT * FROM user_progress WHERE id_user = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, userId);
        // Only user_progress is watched, so changes there rerun the query; the statement is kept
        // for those reruns and released in the task's finalize.
        return database.getInvalidationTracker().createLiveData(new String[] {"user_progress"}, false, new UserProgressQueryTask(this, statement, 1));
    }

    public static List<Class<?>> getRequiredConverters() {
        // None of these queries needs a type converter.
        return Collections.emptyList();
    }
}
