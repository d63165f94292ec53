/*
 * Room queries for the users table: suspend reads and writes by id_user, plus a LiveData list that
 * Room runs again when the table changes.
 */
package com.DalveVik.data.datasource.local.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {
    @Delete
    suspend fun deleteUser(userEntity: UserEntity): Unit

    @Query("SELECT * FROM users WHERE id_user = :userId")
    suspend fun getUserById(userId: Int): UserEntity?

    @Query("SELECT * FROM users")
    fun getUsers(): LiveData<List<UserEntity>>

    /**
     * Room's strategy 1 is REPLACE, so an existing id_user row is replaced.
     */
    @Insert(onConflict = 1)
    suspend fun insertUser(userEntity: UserEntity): Long

    @Update
    suspend fun updateUser(userEntity: UserEntity): Unit
}
