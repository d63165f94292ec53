/*
 * Room lifecycle callback that logs when the database is created and opened, and on each open runs
 * a one-row query on user_progress, logging any failure instead of letting it propagate.
 */
package app.database

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        Log.d("AppDatabase", "Database created")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        Log.d("AppDatabase", "Database opened")
        // Verifikasi bahwa pre-populated content tersedia
        try {
            db.query("SELECT * FROM user_progress LIMIT 1").close()
        } catch (e: Exception) {
            Log.e("AppDatabase", "Error on database open: ${e.message}")
        }
    }
}
