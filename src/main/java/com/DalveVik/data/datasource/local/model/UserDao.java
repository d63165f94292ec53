package com.DalveVik.data.datasource.local.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface UserDao {
    @Delete
    Object deleteUser(UserEntity userEntity, Continuation continuation);

    /**
     * Resolves to null when the id is unknown.
     */
    @Query("SELECT * FROM users WHERE id_user = :userId")
    Object getUserById(int userId, Continuation continuation);

    @Query("SELECT * FROM users")
    LiveData<List<UserEntity>> getUsers();

    /**
     * Conflict strategy 1 replaces an existing user with the same primary key.
     */
    @Insert(onConflict = 1)
    Object insertUser(UserEntity userEntity, Continuation continuation);

    /**
     * Matches by primary key; does nothing if the row does not exist.
     */
    @Update
    Object updateUser(UserEntity userEntity, Continuation continuation);
}
