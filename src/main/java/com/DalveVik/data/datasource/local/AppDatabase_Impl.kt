/*
 * Room database implementation that serves five DAOs and builds the schema open helper, the
 * invalidation tracker and a table wipe. Each DAO is built on first request and then reused.
 * createOpenHelper wraps AppDatabaseSchemaDelegate in a RoomOpenHelper, and that delegate calls
 * back into attachDatabase and initInvalidationTracker on this instance while the database opens.
 * clearAllTables empties all five tables in one transaction, then checkpoints and vacuums the
 * file.
 */
package com.DalveVik.data.datasource.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.database.AppDatabaseSchemaDelegate

import com.DalveVik.data.datasource.local.model.CategoryDao
import com.DalveVik.data.datasource.local.model.FavoriteDao
import com.DalveVik.data.datasource.local.model.ItemDao
import com.DalveVik.data.datasource.local.model.UserDao
import com.DalveVik.data.datasource.local.model.UserProgressDao

import app.data.dao.CategoryDaoImpl
import app.data.dao.FavoriteDaoImpl
import app.data.dao.ItemDaoImpl
import app.data.dao.UserDaoImpl
import app.data.dao.UserProgressDaoImpl

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is constructed once per database instance
   * even when several threads ask for it at once.
   */
  private val _itemDao: Lazy<ItemDao> = lazy {
    ItemDaoImpl(this)
  }

  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDaoImpl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDaoImpl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDaoImpl(this)
  }

  private val _userProgressDao: Lazy<UserProgressDao> = lazy {
    UserProgressDaoImpl(this)
  }

  // AppDatabaseSchemaDelegate lives outside this class, so it reaches RoomDatabase's protected
  // members through these three.
  @Suppress("DEPRECATION_ERROR")
  public val schemaCallbacks: List<Callback>?
    get() = mCallbacks

  @Suppress("DEPRECATION_ERROR")
  public fun attachDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
  }

  public fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The schema delegate and the two hash strings go to RoomOpenHelper as its identity hashes for
    // the open-time schema check.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this), "a246ae58b565a30e3713e19824851d1c",
        "bc370f6e935c763f1b5710bca978e9cf")
    val _helper: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context,
            config.name, _openCallback, false)
    // The !! throws if the configuration carries no open helper factory.
    return config.sqliteOpenHelperFactory!!.create(_helper)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema declares no FTS shadow tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The tracker watches exactly these five table names, so observers of any other name are never
    // notified.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "items", "categories", "favorite", "users", "user_progress")
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Deferring foreign key checks to commit lets items be deleted before favorite and
      // user_progress, which still reference it at that moment.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `items`")
      _db.execSQL("DELETE FROM `categories`")
      _db.execSQL("DELETE FROM `favorite`")
      _db.execSQL("DELETE FROM `users`")
      _db.execSQL("DELETE FROM `user_progress`")
      super.setTransactionSuccessful()
    } finally {
      // Inside finally, so the transaction rolls back if any delete threw before
      // setTransactionSuccessful.
      super.endTransaction()
      // A full WAL checkpoint moves pending pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ItemDao::class.java, ItemDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class.java, CategoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class.java, FavoriteDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class.java, UserDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(UserProgressDao::class.java, UserProgressDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both the spec set and the migration list stay empty because no auto-migrations are declared.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun
      getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily built instance.
   */
  public override fun itemDao(): ItemDao = _itemDao.value

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun userProgressDao(): UserProgressDao = _userProgressDao.value
}
