package com.zenvavio.quran.module.bookmark.backend

import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * ReadLocation travels as a plain string. It is written as its name and read back through
 * ReadLocation's companion.
 */
class ReadLocationJsonAdapter {
    @FromJson
    fun fromJson(readLocation: String): ReadLocation {
        return ReadLocation.Companion.fromValue(readLocation)
    }

    @ToJson
    fun toJson(readLocation: ReadLocation): String = readLocation.name
}
