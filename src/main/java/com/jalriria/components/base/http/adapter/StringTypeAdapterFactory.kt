/*
 * Gives Gson a StringTypeAdapter only when the requested raw type is String; returning null for
 * every other type lets Gson fall back to its other factories.
 */
package com.jalriria.components.base.http.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Description: 仅对String类型提供StringTypeAdapter
 *
 */
class StringTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        var adapter: TypeAdapter<T>? = null
        if (type?.rawType == String::class.java) {
            adapter = StringTypeAdapter() as TypeAdapter<T>?
        }
        return adapter
    }
}
