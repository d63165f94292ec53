package com.DalveVik.data.datasource.local.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface UserProgressDao {
    @Query("DELETE FROM user_progress WHERE id_user = :userId AND id_item = :itemId")
    Object deleteUserProgress(int userId, int itemId, Continuation continuation);

    @Query("SELECT * FROM user_progress WHERE id_user = :userId AND id_item = :itemId")
    Object getUserProgress(int userId, int itemId, Continuation continuation);

    @Query("SELECT * FROM user_progress WHERE id_user = :userId")
    LiveData<List<UserProgressEntity>> getUserProgressList(int userId);

    /**
     * Affects no rows when the user has no progress row for the item, so insert one first.
     */
    @Query("UPDATE user_progress SET review_count = review_count + 1 WHERE id_user = :userId AND id_item = :itemId")
    Object incrementReviewCount(int userId, int itemId, Continuation continuation);

    /**
     * No conflict strategy, so inserting a duplicate key throws instead of replacing.
     */
    @Insert
    Object insertUserProgress(UserProgressEntity userProgressEntity, Continuation continuation);

    @Update
    Object updateUserProgress(UserProgressEntity userProgressEntity, Continuation continuation);

    /**
     * Only updates an existing progress row; the start and end times may be null.
     */
    @Query("UPDATE user_progress SET last_accessed = :lastAccessed, study_duration = :studyDuration, study_start_time = :studyStartTime, study_end_time = :studyEndTime WHERE id_user = :userId AND id_item = :itemId")
    Object updateUserProgressDetails(int userId, int itemId, String lastAccessed, int studyDuration, Long studyStartTime, Long studyEndTime, Continuation continuation);
}
