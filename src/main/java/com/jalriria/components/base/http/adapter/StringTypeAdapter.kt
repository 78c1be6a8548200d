/*
 * Gson adapter for String that reads a JSON null as an empty string and writes a null String as
 * JSON null.
 */
package com.jalriria.components.base.http.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Description: 字符串适配器，null读取为空字符串
 *
 */
class StringTypeAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter?, value: String?) {
        try {
            if (value == null) {
                out?.nullValue()
                return
            }
            out?.value(value)
        } catch (exception: Exception) {
            // 忽略写入异常
        }
    }

    /**
     * A null token is consumed with nextNull and turned into "". Any other token falls through to
     * nextString, which also reads numbers as text.
     */
    override fun read(`in`: JsonReader?): String {
        try {
            if (`in` != null) {
                if (`in`.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                    return ""
                }
            }
        } catch (exception: Exception) {
            // 忽略异常，继续按字符串读取
        }
        return `in`!!.nextString()
    }
}
