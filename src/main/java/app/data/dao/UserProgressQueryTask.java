package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads the user_progress table: 0 returns the first row or null, any other value returns all rows as a list.
public final class UserProgressQueryTask implements Callable {
    public final int operation;
    public final UserProgressDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserProgressQueryTask(UserProgressDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.operation) {
            case 0:
                {
                    Long l;
                    Long l2;
                    AppDatabase_Impl database = this.dao.database;
                    // Single-row read on the coroutine path; the statement is released in finally
                    // after this one use.
                    Cursor query = DBUtil.query(database, this.statement, false, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id_progress");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id_item");
                        // Stored as an integer, read back as a boolean: 0 becomes false, any other
                        // value such as 1 or 5 becomes true.
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "completed");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "study_duration");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "review_count");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "notes");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "progress_state");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "study_start_time");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "study_end_time");
                        UserProgressEntity userProgressEntity = null;
                        if (query.moveToFirst()) {
                            int i = query.getInt(columnIndexOrThrow);
                            int i2 = query.getInt(columnIndexOrThrow2);
                            int i3 = query.getInt(columnIndexOrThrow3);
                            boolean z = true;
                            if (query.getInt(columnIndexOrThrow4) == 0) {
                                z = false;
                            }
                            // Nullable text columns are checked with isNull first so a SQL NULL
                            // becomes Java null, not an empty string.
                            String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            // Duration and review count are read with getInt and no null check, so
                            // a NULL there reads as 0.
                            int i4 = query.getInt(columnIndexOrThrow6);
                            int i5 = query.getInt(columnIndexOrThrow7);
                            String string2 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            String string3 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                            // Start and end times are nullable, so they are boxed Longs; a NULL
                            // stays null rather than becoming 0.
                            if (query.isNull(columnIndexOrThrow10)) {
                                l = null;
                            } else {
                                l = Long.valueOf(query.getLong(columnIndexOrThrow10));
                            }
                            if (query.isNull(columnIndexOrThrow11)) {
                                l2 = null;
                            } else {
                                l2 = Long.valueOf(query.getLong(columnIndexOrThrow11));
                            }
                            // Argument order must match the UserProgressEntity constructor
                            // exactly; the eleven columns here map positionally.
                            userProgressEntity = new UserProgressEntity(i, i2, i3, z, string, i4, i5, string2, string3, l, l2);
                        }
                        return userProgressEntity;
                    } finally {
                        query.close();
                        this.statement.release();
                    }
                }
            default:
                {
                    // LiveData branch: the statement is reused on every re-query and is not
                    // released here; finalize handles that.
                    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id_progress");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id_item");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "completed");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "study_duration");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "review_count");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "notes");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "progress_state");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "study_start_time");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "study_end_time");
                        ArrayList list = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            int i = query.getInt(columnIndexOrThrow);
                            int i2 = query.getInt(columnIndexOrThrow2);
                            int i3 = query.getInt(columnIndexOrThrow3);
                            // Same boolean rule as the single-row branch: any nonzero value is
                            // true.
                            boolean z = query.getInt(columnIndexOrThrow4) != 0;
                            String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            int i4 = query.getInt(columnIndexOrThrow6);
                            int i5 = query.getInt(columnIndexOrThrow7);
                            String string2 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            String string3 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                            Long l = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                            Long l2 = query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11));
                            list.add(new UserProgressEntity(i, i2, i3, z, string, i4, i5, string2, string3, l, l2));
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
        // Only operation 1 keeps its statement past call(), so only it releases on finalize.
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
