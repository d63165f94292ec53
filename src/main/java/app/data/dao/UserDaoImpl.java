/*
 * Gives coroutine and LiveData access to the users table by handing small Callable tasks to Room.
 * Writes wrap a UserWriteTask whose operation code picks insert, delete or update through the
 * adapters built in the constructor. Reads bind their arguments into a pooled RoomSQLiteQuery and
 * pass it to a UserQueryTask, which maps cursor rows to UserEntity objects. The tasks reach the
 * database and the adapters through this object's fields.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.UserDao;
import com.DalveVik.data.datasource.local.model.UserEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import persistence.GenericInsertionAdapter;

public final class UserDaoImpl implements UserDao {
    public final AppDatabase_Impl database;
    public final GenericInsertionAdapter insertAdapter;
    public final EntityWriteAdapter deleteAdapter;
    public final EntityWriteAdapter updateAdapter;

    public UserDaoImpl(final AppDatabase_Impl __db) {
        this.database = __db;
        // The second argument selects which statement the shared adapter class builds.
        this.insertAdapter = new GenericInsertionAdapter(__db, 8);
        this.deleteAdapter = new EntityWriteAdapter(__db, 0);
        this.updateAdapter = new EntityWriteAdapter(__db, 1);
    }

    @Override
    public Object insertUser(final UserEntity user, final Continuation<? super Long> continuation) {
        // Code 0 makes the task insert and resume with the new row id; true asks Room to run the
        // task as a transaction.
        return CoroutinesRoom.execute(database, true, new UserWriteTask(this, user, 0), continuation);
    }

    @Override
    public Object updateUser(final UserEntity user, final Continuation<? super Unit> continuation) {
        // Code 2 reaches the task's default branch, the update, while deleteUser passes 1;
        // swapping the codes swaps the operations.
        return CoroutinesRoom.execute(database, true, new UserWriteTask(this, user, 2), continuation);
    }

    @Override
    public Object deleteUser(final UserEntity user, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UserWriteTask(this, user, 1), continuation);
    }

    @Override
    public Object getUserById(final int userId, final Continuation<? super UserEntity> continuation) {
        final String sql = "SELECT * FROM users WHERE id_user = ?";
        // The pooled query holds one argument; UserQueryTask code 0 releases it after its single
        // run and yields null when no row has the id.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, userId);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new UserQueryTask(this, statement, 0), continuation);
    }

    @Override
    public LiveData<List<UserEntity>> getUsers() {
        final String sql = "SELECT * FROM users";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // The LiveData reruns the task whenever the users table is invalidated, so code 1 keeps
        // the statement between runs and releases it only from finalize.
        return database.getInvalidationTracker().createLiveData(new String[] {"users"}, false, new UserQueryTask(this, statement, 1));
    }

    public static List<Class<?>> getRequiredConverters() {
        // None of these queries needs a type converter.
        return Collections.emptyList();
    }
}
