/*
 * Room's schema hooks for version 1 of a five-table database (items, categories, favorite, users,
 * user_progress), run by Room's open helper: creating the tables, dropping them for a destructive
 * migration, and checking that an existing file matches the expected columns, foreign keys and
 * indices. createAllTables builds the tables and records the schema identity row. The hooks also
 * forward onCreate, onOpen and destructive-migration events to the callbacks listed by the
 * database. onOpen must attach the database and enable foreign keys before those callbacks run.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.DalveVik.data.datasource.local.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The value passed to the superclass constructor is the schema version this delegate describes;
 * validation expects exactly the tables below.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database whose callback list is notified from each hook and which onOpen attaches to the
     * opened connection.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseSchemaDelegate(AppDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // items can point at categories before categories exists, because SQLite only resolves
        // foreign key targets when rows are written. id_cat is nullable, so an item may have no
        // category, and deleting a category deletes its items.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `bibliography` TEXT NOT NULL, `id_cat` INTEGER, FOREIGN KEY(`id_cat`) REFERENCES `categories`(`id_cat`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key column so lookups and cascading deletes by category avoid a full
        // scan of items.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_id_cat` ON `items` (`id_cat`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id_cat` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL)");
        // Each favorite row points at one item and is removed together with that item.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id_fav` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, FOREIGN KEY(`id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index lets an item appear in favorite at most once; a second row with the
        // same id violates the constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_id` ON `favorite` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id_user` INTEGER NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`id_user`))");
        // Each progress row links one user and one item and is deleted when either parent is
        // deleted; last_accessed, notes, progress_state and the two study times are the only
        // nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_progress` (`id_progress` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_user` INTEGER NOT NULL, `id_item` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `last_accessed` TEXT, `study_duration` INTEGER NOT NULL, `review_count` INTEGER NOT NULL, `notes` TEXT, `progress_state` TEXT, `study_start_time` INTEGER, `study_end_time` INTEGER, FOREIGN KEY(`id_user`) REFERENCES `users`(`id_user`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_item`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both foreign key columns get their own non-unique index, matching the two indices
        // expected in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_progress_id_user` ON `user_progress` (`id_user`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_progress_id_item` ON `user_progress` (`id_item`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row in room_master_table, so
        // running this again overwrites the stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a246ae58b565a30e3713e19824851d1c')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `items`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `favorite`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `user_progress`");
        // The callback list may be null, so each loop is guarded; callbacks hear about the
        // destructive migration only after all drops have run.
        List list = database.getSchemaCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables exist, so callbacks can write initial rows into them.
        List list = database.getSchemaCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        AppDatabase_Impl database = this.database;
        // Attaching comes first so the database object is already bound to this connection when
        // the callbacks below use it.
        database.attachDatabase(db);
        db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on the same connection before callbacks run.
        database.initInvalidationTracker(db);
        List list = database.getSchemaCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before migrations change the schema.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked in turn and the first mismatch is returned. Column arguments are
        // name, type affinity, not-null flag, primary-key position (1 for the first key column, 0
        // for none), default value and creation source. For example, id_cat is INTEGER, nullable
        // and not part of the key.
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        columns.put("bibliography", new TableInfo.Column("bibliography", "TEXT", true, 0, null, 1));
        columns.put("id_cat", new TableInfo.Column("id_cat", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(1);
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns; they must match the SQL in createAllTables.
        foreignKeys.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("id_cat"), Arrays.asList("id_cat")));
        final HashSet<TableInfo.Index> indices = new HashSet<>(1);
        // false marks the index as non-unique, and "ASC" is the sort order for each listed column.
        indices.add(new TableInfo.Index("index_items_id_cat", false, Arrays.asList("id_cat"), Arrays.asList("ASC")));
        final TableInfo itemsInfo = new TableInfo("items", columns, foreignKeys, indices);
        // TableInfo.read inspects the live table. Equality covers columns, foreign keys and
        // indices, so a difference in any of them fails validation, and the message prints both
        // versions for comparison.
        final TableInfo existingItems = TableInfo.read(db, "items");
        if (!itemsInfo.equals(existingItems)) {
            return new RoomOpenHelper.ValidationResult(false, "items(com.DalveVik.data.datasource.local.model.ItemEntity).\n Expected:\n" + itemsInfo + "\n Found:\n" + existingItems);
        }

        final HashMap<String, TableInfo.Column> catColumns = new HashMap<>(3);
        catColumns.put("id_cat", new TableInfo.Column("id_cat", "INTEGER", true, 1, null, 1));
        catColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        catColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> catFkeys = new HashSet<>(0);
        final HashSet<TableInfo.Index> catIndices = new HashSet<>(0);
        final TableInfo catInfo = new TableInfo("categories", catColumns, catFkeys, catIndices);
        final TableInfo catExisting = TableInfo.read(db, "categories");
        if (!catInfo.equals(catExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "categories(com.DalveVik.data.datasource.local.model.CategoryEntity).\n Expected:\n" + catInfo + "\n Found:\n" + catExisting);
        }

        final HashMap<String, TableInfo.Column> favColumns = new HashMap<>(2);
        favColumns.put("id_fav", new TableInfo.Column("id_fav", "INTEGER", true, 1, null, 1));
        favColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> favFkeys = new HashSet<>(1);
        favFkeys.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> favIndices = new HashSet<>(1);
        // true here corresponds to the UNIQUE INDEX on favorite.id.
        favIndices.add(new TableInfo.Index("index_favorite_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo favInfo = new TableInfo("favorite", favColumns, favFkeys, favIndices);
        final TableInfo favExisting = TableInfo.read(db, "favorite");
        if (!favInfo.equals(favExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "favorite(com.DalveVik.data.datasource.local.model.FavoriteEntity).\n Expected:\n" + favInfo + "\n Found:\n" + favExisting);
        }

        final HashMap<String, TableInfo.Column> userColumns = new HashMap<>(3);
        userColumns.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 1, null, 1));
        userColumns.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        userColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> userFkeys = new HashSet<>(0);
        final HashSet<TableInfo.Index> userIndices = new HashSet<>(0);
        final TableInfo userInfo = new TableInfo("users", userColumns, userFkeys, userIndices);
        final TableInfo userExisting = TableInfo.read(db, "users");
        if (!userInfo.equals(userExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "users(com.DalveVik.data.datasource.local.model.UserEntity).\n Expected:\n" + userInfo + "\n Found:\n" + userExisting);
        }

        final HashMap<String, TableInfo.Column> progressColumns = new HashMap<>(11);
        progressColumns.put("id_progress", new TableInfo.Column("id_progress", "INTEGER", true, 1, null, 1));
        progressColumns.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 0, null, 1));
        progressColumns.put("id_item", new TableInfo.Column("id_item", "INTEGER", true, 0, null, 1));
        progressColumns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        progressColumns.put("last_accessed", new TableInfo.Column("last_accessed", "TEXT", false, 0, null, 1));
        progressColumns.put("study_duration", new TableInfo.Column("study_duration", "INTEGER", true, 0, null, 1));
        progressColumns.put("review_count", new TableInfo.Column("review_count", "INTEGER", true, 0, null, 1));
        progressColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        progressColumns.put("progress_state", new TableInfo.Column("progress_state", "TEXT", false, 0, null, 1));
        progressColumns.put("study_start_time", new TableInfo.Column("study_start_time", "INTEGER", false, 0, null, 1));
        progressColumns.put("study_end_time", new TableInfo.Column("study_end_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> progressFkeys = new HashSet<>(2);
        progressFkeys.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("id_user"), Arrays.asList("id_user")));
        // The local and referenced columns differ (id_item to items.id). The two lists pair up by
        // position.
        progressFkeys.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("id_item"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> progressIndices = new HashSet<>(2);
        progressIndices.add(new TableInfo.Index("index_user_progress_id_user", false, Arrays.asList("id_user"), Arrays.asList("ASC")));
        progressIndices.add(new TableInfo.Index("index_user_progress_id_item", false, Arrays.asList("id_item"), Arrays.asList("ASC")));
        final TableInfo progressInfo = new TableInfo("user_progress", progressColumns, progressFkeys, progressIndices);
        final TableInfo progressExisting = TableInfo.read(db, "user_progress");
        if (!progressInfo.equals(progressExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "user_progress(com.DalveVik.data.datasource.local.model.UserProgressEntity).\n Expected:\n" + progressInfo + "\n Found:\n" + progressExisting);
        }

        // Reached only when all five tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
