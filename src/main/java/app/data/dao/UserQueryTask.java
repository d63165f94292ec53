/*
 * Maps rows of the users table to UserEntity objects for UserDaoImpl. The DAO passes a bound
 * RoomSQLiteQuery and a code. Code 0 runs once for getUserById and releases the query itself. Code
 * 1 backs the LiveData from getUsers, may run many times, and leaves the release to finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.UserEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads the users table: 0 returns the first row or null, any other value returns all rows as a list.
public final class UserQueryTask implements Callable {
    public final int operation;
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserQueryTask(UserDaoImpl userDao, RoomSQLiteQuery roomSQLiteQuery, int operation) {
        this.operation = operation;
        this.dao = userDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.operation) {
            case 0:
                {
                    AppDatabase_Impl database = this.dao.database;
                    Cursor query = DBUtil.query(database, this.statement, false, null);
                    try {
                        // Columns are found by name, so a missing column throws before any row is
                        // read.
                        int idUserIndex = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
                        int emailIndex = CursorUtil.getColumnIndexOrThrow(query, "email");
                        UserEntity userEntity = null;
                        // Only the first row is mapped; with no row the result is null.
                        if (query.moveToFirst()) {
                            userEntity = new UserEntity(query.getInt(idUserIndex), query.getString(usernameIndex), query.getString(emailIndex));
                        }
                        return userEntity;
                    } finally {
                        query.close();
                        // Releasing here returns the pooled query to Room after its single use,
                        // even if mapping throws.
                        this.statement.release();
                    }
                }
            default:
                {
                    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
                    try {
                        int idUserIndex = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
                        int emailIndex = CursorUtil.getColumnIndexOrThrow(query, "email");
                        // Sized to the row count; no rows gives an empty list, not null.
                        ArrayList list = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            list.add(new UserEntity(query.getInt(idUserIndex), query.getString(usernameIndex), query.getString(emailIndex)));
                        }
                        return list;
                    } finally {
                        query.close();
                    }
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.operation) {
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
