/*
 * Binds entity fields to the positional parameters of one of three write statements chosen by
 * kind: a delete of a user by id, an update of a user, or an update of a user progress row.
 * createQuery supplies the SQL and bind fills its placeholders. For a given kind, both switches
 * must pick the same branch, and each bind index must match the placeholder order in that SQL.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.DalveVik.data.datasource.local.model.UserEntity;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete user, 1: update user, others: update user progress
    public final int kind;

    /**
     * kind is fixed at construction, so each instance always issues the same statement.
     */
    public EntityWriteAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        int mode = this.kind;
        if (mode != 0) {
            if (mode == 1) {
                UserEntity user = (UserEntity) entity;
                // Parameters 1 to 3 are the SET values and parameter 4 is the WHERE id_user. The
                // row is therefore matched by the entity's own id, which is bound twice.
                statement.bindLong(1, (long) user.getIdUser());
                statement.bindString(2, user.getUsername());
                statement.bindString(3, user.getEmail());
                statement.bindLong(4, (long) user.getIdUser());
            } else {
                UserProgressEntity progress = (UserProgressEntity) entity;
                statement.bindLong(1, (long) progress.getIdProgress());
                statement.bindLong(2, (long) progress.getIdUser());
                statement.bindLong(3, (long) progress.getIdItem());
                // The boolean completed flag is stored as the integer 1 or 0.
                statement.bindLong(4, progress.getCompleted() ? 1 : 0);
                // Each nullable field is checked first so that a null value is written as SQL NULL
                // through bindNull.
                if (progress.getLastAccessed() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, progress.getLastAccessed());
                }
                statement.bindLong(6, (long) progress.getStudyDuration());
                statement.bindLong(7, (long) progress.getReviewCount());
                if (progress.getNotes() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, progress.getNotes());
                }
                if (progress.getProgressState() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, progress.getProgressState());
                }
                if (progress.getStudyStartTime() == null) {
                    statement.bindNull(10);
                } else {
                    // The null check must come before this call, because unboxing a null value
                    // into bindLong's long parameter would throw.
                    statement.bindLong(10, progress.getStudyStartTime());
                }
                if (progress.getStudyEndTime() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, progress.getStudyEndTime());
                }
                // Parameter 12 is the WHERE id_progress, bound to the same id as parameter 1.
                statement.bindLong(12, (long) progress.getIdProgress());
            }
        } else {
            // Kind 0 has only the single WHERE placeholder.
            statement.bindLong(1, (long) ((UserEntity) entity).getIdUser());
        }
    }

    @Override
    public final String createQuery() {
        int mode = this.kind;
        if (mode != 0) {
            if (mode != 1) {
                // UPDATE OR ABORT makes a constraint conflict abort the statement instead of
                // resolving it some other way.
                return "UPDATE OR ABORT `user_progress` SET `id_progress` = ?,`id_user` = ?,`id_item` = ?,`completed` = ?,`last_accessed` = ?,`study_duration` = ?,`review_count` = ?,`notes` = ?,`progress_state` = ?,`study_start_time` = ?,`study_end_time` = ? WHERE `id_progress` = ?";
            }
            return "UPDATE OR ABORT `users` SET `id_user` = ?,`username` = ?,`email` = ? WHERE `id_user` = ?";
        }
        return "DELETE FROM `users` WHERE `id_user` = ?";
    }
}
