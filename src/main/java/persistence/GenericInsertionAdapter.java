/*
 * Gives Room's insertion adapter both the INSERT text and the parameter binding, keyed by one kind
 * value. createQuery and bind switch on the same kinds, so the positions each bind case fills line
 * up with the column list of the matching statement; positions count from 1.
 */
package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.DalveVik.data.datasource.local.model.FavoriteEntity;
import com.DalveVik.data.datasource.local.model.UserEntity;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

/**
 * Binds Room insert statements; kind picks the table: 7 favorite, 8 users, others user progress.
 */
public final class GenericInsertionAdapter extends EntityInsertionAdapter {
    public final int kind;

    public GenericInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case 7:
                // nullif turns a bound id of 0 into NULL, so SQLite assigns a fresh id_fav; a
                // non-zero idFav such as 12 replaces any existing row 12 instead.
                return "INSERT OR REPLACE INTO `favorite` (`id_fav`,`id`) VALUES (nullif(?, 0),?)";
            case 8:
                // id_user is bound as given, with no nullif, so inserting an existing id replaces
                // that user's row.
                return "INSERT OR REPLACE INTO `users` (`id_user`,`username`,`email`) VALUES (?,?,?)";
            default:
                // OR ABORT: a second row with the same non-zero id_progress fails with a
                // constraint error instead of replacing it.
                return "INSERT OR ABORT INTO `user_progress` (`id_progress`,`id_user`,`id_item`,`completed`,`last_accessed`,`study_duration`,`review_count`,`notes`,`progress_state`,`study_start_time`,`study_end_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 7:
                FavoriteEntity favorite = (FavoriteEntity) entity;
                statement.bindLong(1, favorite.getIdFav());
                statement.bindLong(2, favorite.getItemId());
                return;
            case 8:
                UserEntity user = (UserEntity) entity;
                statement.bindLong(1, user.getIdUser());
                statement.bindString(2, user.getUsername());
                statement.bindString(3, user.getEmail());
                return;
            default:
                UserProgressEntity progress = (UserProgressEntity) entity;
                statement.bindLong(1, progress.getIdProgress());
                statement.bindLong(2, progress.getIdUser());
                statement.bindLong(3, progress.getIdItem());
                // SQLite has no boolean type, so completed is stored as 1 or 0.
                statement.bindLong(4, progress.getCompleted() ? 1 : 0);
                bindText(statement, 5, progress.getLastAccessed());
                statement.bindLong(6, progress.getStudyDuration());
                statement.bindLong(7, progress.getReviewCount());
                bindText(statement, 8, progress.getNotes());
                bindText(statement, 9, progress.getProgressState());
                bindNumber(statement, 10, progress.getStudyStartTime());
                bindNumber(statement, 11, progress.getStudyEndTime());
        }
    }

    /**
     * Nullable columns go through these helpers; bindLong takes a primitive, so passing it a null
     * Long directly would throw on unboxing.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }

    private static void bindNumber(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) statement.bindNull(index); else statement.bindLong(index, value);
    }
}
