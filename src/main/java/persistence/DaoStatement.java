/*
 * Supplies the SQL for a Room shared statement, fixed once per instance by kind: 11 deletes one
 * favorite by id, 12 empties favorite, 13 deletes and 14 updates one user_progress row.
 */
package persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAOs' shared write statements; kind picks the SQL.
 */
public final class DaoStatement extends SharedSQLiteStatement {
    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case 11:
                return "DELETE FROM favorite WHERE id = ?";
            case 12:
                return "DELETE FROM favorite";
            case 13:
                return "DELETE FROM user_progress WHERE id_user = ? AND id_item = ?";
            case 14:
                return "UPDATE user_progress SET last_accessed = ?, study_duration = ?, study_start_time = ?, study_end_time = ? WHERE id_user = ? AND id_item = ?";
            default:
                // Every kind not listed above lands here, and this statement adds one to
                // review_count.
                return "UPDATE user_progress SET review_count = review_count + 1 WHERE id_user = ? AND id_item = ?";
        }
    }
}
