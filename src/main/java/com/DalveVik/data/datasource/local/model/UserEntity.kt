package com.DalveVik.data.datasource.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id_user")
    val idUser: Int,
    @ColumnInfo(name = "username")
    val username: String,
    @ColumnInfo(name = "email")
    val email : String
)
