/*
 * Lets Room store WordStatusTag columns as text. It writes the enum constant's name and reads it
 * back with valueOf, and null passes through unchanged in both directions.
 */
package com.beltezo.sx_dictionary.features.study.data.database.converters

import androidx.room.TypeConverter
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag

/**
 * Room数据库的类型转换器，用于处理WordStatusTag枚举。
 * 将枚举类型转换为字符串以便存储，并在读取时转换回来。
 */
class WordStatusTagConverter {

    /**
     * 将枚举类型转换为数据库可以存储的String。
     *
     * @param status 要转换的WordStatusTag实例，可能为null。
     * @return 对应的枚举名称字符串，如果输入为null则返回null。
     */
    @TypeConverter
    fun fromWordStatusTag(status: WordStatusTag?): String? {
        return status?.name
    }

    /**
     * 将数据库中存储的String转换回WordStatusTag枚举。
     *
     * @param statusString 从数据库读取的字符串，可能为null。
     * @return 对应的WordStatusTag枚举类型，如果输入为null或无效字符串则返回null。
     */
    @TypeConverter
    fun toWordStatusTag(statusString: String?): WordStatusTag? {
        if (statusString == null) {
            return null
        }
        // valueOf matches the exact, case-sensitive constant name. If a constant is renamed, rows
        // saved under the old name read back as null instead of throwing.
        return try {
            WordStatusTag.valueOf(statusString)
        } catch (e: IllegalArgumentException) {
            // 如果字符串不是有效的枚举名称，返回null，防止应用崩溃。
            null
        }
    }
}
