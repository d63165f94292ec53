/*
 * Room entity for the user_progress table. Each row ties one user to one item and records
 * completion, timing, review count, notes and a state string. Foreign keys to users and items keep
 * every row pointing at existing parents.
 */
package com.DalveVik.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both keys cascade, so deleting a user or an item removes its progress rows. The two indexes are
 * not unique, so the same user and item pair may appear in several rows.
 */
@Entity(
    tableName = "user_progress",
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id_user"],
            childColumns = ["id_user"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ItemEntity::class,
            parentColumns = ["id"],
            childColumns = ["id_item"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("id_user"), Index("id_item")]
)
/**
 * idProgress defaults to 0, which Room treats as unset and replaces with a generated key on
 * insert. notes defaults to an empty string and progressState to "studying", while lastAccessed
 * and both times default to null.
 */
data class UserProgressEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_progress")
    val idProgress: Int = 0,
    @ColumnInfo(name = "id_user")
    val idUser: Int,
    @ColumnInfo(name = "id_item")
    val idItem: Int,
    @ColumnInfo(name = "completed")
    val completed: Boolean,
    @ColumnInfo(name = "last_accessed")
    val lastAccessed: String? = null,
    @ColumnInfo(name = "study_duration")
    val studyDuration: Int = 0,
    @ColumnInfo(name = "review_count")
    val reviewCount: Int = 0,
    @ColumnInfo(name = "notes")
    val notes: String? = "",
    @ColumnInfo(name = "progress_state")
    val progressState: String? = "studying",
    @ColumnInfo(name = "study_start_time")
    val studyStartTime: Long? = null,
    @ColumnInfo(name = "study_end_time")
    val studyEndTime: Long? = null
)
