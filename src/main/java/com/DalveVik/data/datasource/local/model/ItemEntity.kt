package com.DalveVik.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An article row; deleting its category deletes it. idCat is null for an article outside every
 * category.
 */
@Entity(
    tableName = "items",
    foreignKeys = [
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = ["id_cat"],
            childColumns = ["id_cat"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("id_cat")]
)
/**
 * An id of 0 lets Room assign the next id on insert. The id_cat index lets the cascade and the
 * category queries find rows without scanning the table.
 */
data class ItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val icon: String,
    val title: String,
    val text: String,
    val bibliography: String,
    @ColumnInfo(name = "id_cat")
    val idCat: Int?
)
