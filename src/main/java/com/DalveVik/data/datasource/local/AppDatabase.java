/*
 * Room database holding five entity tables: items, categories, favorites, users and user progress.
 * Room generates the concrete subclass, including the bodies of the abstract DAO accessors that
 * callers use to reach each table. Callers obtain an instance through getDatabase, which hands the
 * work to a shared provider object.
 */
package com.DalveVik.data.datasource.local;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.database.AppDatabaseProvider;

import com.DalveVik.data.datasource.local.model.CategoryDao;
import com.DalveVik.data.datasource.local.model.CategoryEntity;
import com.DalveVik.data.datasource.local.model.FavoriteDao;
import com.DalveVik.data.datasource.local.model.FavoriteEntity;
import com.DalveVik.data.datasource.local.model.ItemDao;
import com.DalveVik.data.datasource.local.model.ItemEntity;
import com.DalveVik.data.datasource.local.model.UserDao;
import com.DalveVik.data.datasource.local.model.UserEntity;
import com.DalveVik.data.datasource.local.model.UserProgressDao;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

/**
 * With exportSchema on, Room writes the version 1 schema to a JSON file at build time. Changing
 * any entity needs a version bump plus a migration or a destructive fallback.
 */
@StabilityInferred(parameters = 1)
@Database(entities = {ItemEntity.class, CategoryEntity.class, FavoriteEntity.class, UserEntity.class, UserProgressEntity.class}, exportSchema = true, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public static final int $stable = 0;
    // Volatile, so an instance written by one thread is visible to other threads reading this
    // field.
    public static volatile AppDatabase INSTANCE;
    public static final AppDatabaseProvider Companion = new AppDatabaseProvider();

    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public abstract CategoryDao categoryDao();

    public abstract FavoriteDao favoriteDao();

    public abstract ItemDao itemDao();

    public abstract UserDao userDao();

    public abstract UserProgressDao userProgressDao();
}
