/*
 * Room entity for sub_users. Each row belongs to a user through parentUserId and carries optional
 * profile fields, a status enum and millisecond timestamps that are set when the object is
 * constructed.
 */
package com.beltezo.sx_dictionary.features.user.data.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Deleting a user deletes its sub-users, and changing its userId rewrites parentUserId. The index
 * serves lookups by parentUserId.
 */
@Entity(
    tableName = "sub_users",
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["userId"],
            childColumns = ["parentUserId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["parentUserId"])]
)
@TypeConverters(SubUserStatusConverter::class)
data class SubUserEntity(
    @PrimaryKey(autoGenerate = true)
    val subUserId: Int = 0,

    val parentUserId: Long,
    val subUserNickname: String,
    val grade: String?,
    val school: String?,
    val city: String?,
    val phone: String?,
    val className: String?,
    val avatar: String?,
    
    val status: SubUserStatus = SubUserStatus.ACTIVE,
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis(),
)
