/*
 * Room entity for the favorite table, where each row marks one item as a favorite by its item id.
 */
package com.DalveVik.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The cascade deletes a favorite when its item is deleted, and the unique index on id lets an item
 * be favorited at most once.
 */
@Entity(
    tableName = "favorite",
    foreignKeys = [
        ForeignKey(
            entity = ItemEntity::class,
            parentColumns = ["id"],
            childColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["id"], unique = true)]
)
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_fav")
    val idFav: Int = 0,
    @ColumnInfo(name = "id")
    val itemId: Int
) {
    /**
     * Data-class equality also compares idFav, so two rows for the same item still differ in
     * content when their keys differ.
     */
    fun isContentTheSame(other: Any): Boolean = this == other

    // Two favorites are the same item when they point at the same item id
    fun isItemTheSame(other: Any): Boolean = other is FavoriteEntity && itemId == other.itemId
}
