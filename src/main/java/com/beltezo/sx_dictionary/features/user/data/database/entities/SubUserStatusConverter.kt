/*
 * Lets Room keep SubUserStatus in a TEXT column as its enum name and turn stored text, including
 * null, back into a status through SubUserStatus.fromString.
 */
package com.beltezo.sx_dictionary.features.user.data.database.entities

import androidx.room.TypeConverter

/**
 * Room数据库的类型转换器，用于处理SubUserStatus枚举。
 * 将枚举以其名称(TEXT)存储，读取时转换回来。
 */
class SubUserStatusConverter {

    @TypeConverter
    fun fromSubUserStatus(status: SubUserStatus): String {
        return status.name
    }

    /**
     * 无法识别的字符串转换为 UNKNOWN（见 SubUserStatus.fromString）。
     */
    @TypeConverter
    fun toSubUserStatus(statusString: String?): SubUserStatus {
        return SubUserStatus.fromString(statusString)
    }
}
