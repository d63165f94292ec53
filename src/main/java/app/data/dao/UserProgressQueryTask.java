/*
 * Turns rows of user_progress into UserProgressEntity objects for UserProgressDaoImpl. The DAO
 * binds its ids into a RoomSQLiteQuery and passes it here with an operation code. Room calls
 * call() once for the single lookup, or once per invalidation through LiveData for the list. Both
 * branches find the same eleven columns by name and convert them the same way; they differ in how
 * many rows they read and in who releases the query.
 */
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
    /**
     * 0 for the one-row lookup, 1 for the observed list; finalize reads it too.
     */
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
                    // Declared before the row block because separate if/else branches assign them.
                    Long studyStartTime;
                    Long studyEndTime;
                    AppDatabase_Impl database = this.dao.database;
                    Cursor query = DBUtil.query(database, this.statement, false, null);
                    try {
                        // Columns are found by name, so their order in the result does not matter;
                        // a missing column throws before any row is read.
                        int idProgressIndex = CursorUtil.getColumnIndexOrThrow(query, "id_progress");
                        int idUserIndex = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int idItemIndex = CursorUtil.getColumnIndexOrThrow(query, "id_item");
                        int completedIndex = CursorUtil.getColumnIndexOrThrow(query, "completed");
                        int lastAccessedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
                        int studyDurationIndex = CursorUtil.getColumnIndexOrThrow(query, "study_duration");
                        int reviewCountIndex = CursorUtil.getColumnIndexOrThrow(query, "review_count");
                        int notesIndex = CursorUtil.getColumnIndexOrThrow(query, "notes");
                        int progressStateIndex = CursorUtil.getColumnIndexOrThrow(query, "progress_state");
                        int studyStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "study_start_time");
                        int studyEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "study_end_time");
                        // Stays null when the query returns no row; only the first row is read
                        // even if several match.
                        UserProgressEntity userProgressEntity = null;
                        if (query.moveToFirst()) {
                            int idProgress = query.getInt(idProgressIndex);
                            int idUser = query.getInt(idUserIndex);
                            int idItem = query.getInt(idItemIndex);
                            // Any nonzero integer counts as completed: a stored 1 or 5 gives true,
                            // 0 gives false.
                            boolean completed = true;
                            if (query.getInt(completedIndex) == 0) {
                                completed = false;
                            }
                            // Nullable text columns are checked with isNull first so an absent
                            // value maps to null.
                            String lastAccessed = query.isNull(lastAccessedIndex) ? null : query.getString(lastAccessedIndex);
                            int studyDuration = query.getInt(studyDurationIndex);
                            int reviewCount = query.getInt(reviewCountIndex);
                            String notes = query.isNull(notesIndex) ? null : query.getString(notesIndex);
                            String progressState = query.isNull(progressStateIndex) ? null : query.getString(progressStateIndex);
                            // Times are boxed as Long so a stored NULL stays null instead of
                            // reading as 0.
                            if (query.isNull(studyStartTimeIndex)) {
                                studyStartTime = null;
                            } else {
                                studyStartTime = Long.valueOf(query.getLong(studyStartTimeIndex));
                            }
                            if (query.isNull(studyEndTimeIndex)) {
                                studyEndTime = null;
                            } else {
                                studyEndTime = Long.valueOf(query.getLong(studyEndTimeIndex));
                            }
                            userProgressEntity = new UserProgressEntity(idProgress, idUser, idItem, completed, lastAccessed, studyDuration, reviewCount, notes, progressState, studyStartTime, studyEndTime);
                        }
                        return userProgressEntity;
                    } finally {
                        // This branch runs only once, so the pooled query goes back to Room here,
                        // even if mapping throws.
                        query.close();
                        this.statement.release();
                    }
                }
            default:
                {
                    // The query is not released in this branch because the LiveData calls the task
                    // again after each change to user_progress.
                    Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
                    try {
                        int idProgressIndex = CursorUtil.getColumnIndexOrThrow(query, "id_progress");
                        int idUserIndex = CursorUtil.getColumnIndexOrThrow(query, "id_user");
                        int idItemIndex = CursorUtil.getColumnIndexOrThrow(query, "id_item");
                        int completedIndex = CursorUtil.getColumnIndexOrThrow(query, "completed");
                        int lastAccessedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_accessed");
                        int studyDurationIndex = CursorUtil.getColumnIndexOrThrow(query, "study_duration");
                        int reviewCountIndex = CursorUtil.getColumnIndexOrThrow(query, "review_count");
                        int notesIndex = CursorUtil.getColumnIndexOrThrow(query, "notes");
                        int progressStateIndex = CursorUtil.getColumnIndexOrThrow(query, "progress_state");
                        int studyStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "study_start_time");
                        int studyEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "study_end_time");
                        // The list is sized to the row count up front; an empty result gives an
                        // empty list, never null.
                        ArrayList list = new ArrayList<>(query.getCount());
                        // The cursor starts before the first row, so each row, including the
                        // first, is read exactly once.
                        while (query.moveToNext()) {
                            int idProgress = query.getInt(idProgressIndex);
                            int idUser = query.getInt(idUserIndex);
                            int idItem = query.getInt(idItemIndex);
                            // Same rule as the single lookup: nonzero means completed.
                            boolean completed = query.getInt(completedIndex) != 0;
                            String lastAccessed = query.isNull(lastAccessedIndex) ? null : query.getString(lastAccessedIndex);
                            int studyDuration = query.getInt(studyDurationIndex);
                            int reviewCount = query.getInt(reviewCountIndex);
                            String notes = query.isNull(notesIndex) ? null : query.getString(notesIndex);
                            String progressState = query.isNull(progressStateIndex) ? null : query.getString(progressStateIndex);
                            // A NULL time stays null; any stored number, including 0, becomes a
                            // Long.
                            Long studyStartTime = query.isNull(studyStartTimeIndex) ? null : Long.valueOf(query.getLong(studyStartTimeIndex));
                            Long studyEndTime = query.isNull(studyEndTimeIndex) ? null : Long.valueOf(query.getLong(studyEndTimeIndex));
                            list.add(new UserProgressEntity(idProgress, idUser, idItem, completed, lastAccessed, studyDuration, reviewCount, notes, progressState, studyStartTime, studyEndTime));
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
