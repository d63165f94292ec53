package app.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import com.DalveVik.data.datasource.local.AppDatabase

class AppDatabaseProvider {
    fun getDatabase(context: Context): AppDatabase {
        // INSTANCE is read again inside the lock, so a thread that waited there uses the database
        // the first one built.
        var database = AppDatabase.INSTANCE
        if (database == null) {
            synchronized(this) {
                database = AppDatabase.INSTANCE
                if (database != null) return database
                // Copies the asset file on first creation; a schema version mismatch wipes and
                // recreates the database instead of migrating.
                database = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "LeagueGothic-Italic.db" // Nama file database Anda
                )
                    .createFromAsset("fonts/gothic/LeagueGothic-Italic.db") // Path ke file database dalam folder assets
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .addCallback(AppDatabaseCallback())
                    .build()
                Log.d("AppDatabase", "Database instance created")
                AppDatabase.INSTANCE = database
            }
        }
        // Non-null here because either INSTANCE was set or the block above just assigned it.
        return database!!
    }
}
