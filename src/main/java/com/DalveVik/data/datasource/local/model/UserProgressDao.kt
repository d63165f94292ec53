/*
 * Room access to user_progress rows keyed by the pair id_user and id_item: suspend lookups and
 * writes for one article's progress, and a LiveData list of one user's rows that follows table
 * changes.
 */
package com.DalveVik.data.datasource.local.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserProgressDao {
    @Query("DELETE FROM user_progress WHERE id_user = :userId AND id_item = :itemId")
    suspend fun deleteUserProgress(userId: Int, itemId: Int): Unit

    @Query("SELECT * FROM user_progress WHERE id_user = :userId AND id_item = :itemId")
    suspend fun getUserProgress(userId: Int, itemId: Int): UserProgressEntity?

    @Query("SELECT * FROM user_progress WHERE id_user = :userId")
    fun getUserProgressList(userId: Int): LiveData<List<UserProgressEntity>>

    /**
     * Adds one in SQL, so there is no read-then-write; when the pair has no row yet, nothing
     * changes.
     */
    @Query("UPDATE user_progress SET review_count = review_count + 1 WHERE id_user = :userId AND id_item = :itemId")
    suspend fun incrementReviewCount(userId: Int, itemId: Int): Unit

    @Insert
    suspend fun insertUserProgress(userProgressEntity: UserProgressEntity): Long

    @Update
    suspend fun updateUserProgress(userProgressEntity: UserProgressEntity): Unit

    /**
     * Sets only these four columns; completed, review_count and notes keep their stored values.
     */
    @Query("UPDATE user_progress SET last_accessed = :lastAccessed, study_duration = :studyDuration, study_start_time = :studyStartTime, study_end_time = :studyEndTime WHERE id_user = :userId AND id_item = :itemId")
    suspend fun updateUserProgressDetails(userId: Int, itemId: Int, lastAccessed: String?, studyDuration: Int, studyStartTime: Long?, studyEndTime: Long?): Unit
}
