/*
 * Converts between JSON and BigDecimal for Moshi. Reading accepts null, a string or a raw number
 * literal, and writing always emits a plain decimal string, so values never pass through Double.
 * Blank strings read as null.
 */
package com.beltezo.sx_dictionary.core.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

/**
 * 自定义 BigDecimal 的 Moshi Adapter。
 * 采用转为明确的 String 作为序列化字段可保证精度。
 */
class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    /**
     * Malformed text from either the string or the number branch is rethrown as JsonDataException
     * with the reader path, so callers see one failure type.
     */
    override fun fromJson(reader: JsonReader): BigDecimal? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull()
            JsonReader.Token.STRING -> {
                val stringVal = reader.nextString()
                // 空白字符串视为 null
                if (stringVal.isBlank()) null else try {
                    BigDecimal(stringVal)
                } catch (e: NumberFormatException) {
                    throw JsonDataException("Invalid BigDecimal string: '$stringVal' at path ${reader.path}", e)
                }
            }
            // For example, the literal 0.10 keeps scale 2 here, whereas a Double would hold 0.1.
            JsonReader.Token.NUMBER -> {
                 // 直接获取其原始字符串供给 BigDecimal 类型转换，避免经过 Double 丢失精度。
                 var stringVal = reader.nextString() // 在 JsonReader 处于 NUMBER 时调用 nextString(), 则以原始字面字符格式取出
                try {
                    BigDecimal(stringVal)
                 } catch (e: NumberFormatException){
                    throw JsonDataException("Invalid BigDecimal number format at path ${reader.path}", e)
                }
            }
            else -> {
                // 未预期的其他 Token
                throw JsonDataException("Expected a number, string, or null but was ${reader.peek()} at path ${reader.path}")
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // For example, 1E+3 is written as the JSON string "1000", not a number, and fromJson
            // reads it back through its STRING branch.
            writer.value(value.toPlainString()) // 使用 .toPlainString() 输出不带科学计数法的格式串
        }
    }
}
