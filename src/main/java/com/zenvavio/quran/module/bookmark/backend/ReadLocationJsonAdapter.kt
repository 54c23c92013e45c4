package com.zenvavio.quran.module.bookmark.backend

import bookmark.ReadLocationConverter
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * ReadLocation travels as a plain string. It is written as its name and read back through
 * ReadLocationConverter.
 */
class ReadLocationJsonAdapter {
    @FromJson
    fun fromJson(readLocation: String): ReadLocation {
        return ReadLocationConverter.convert(readLocation)
    }

    @ToJson
    fun toJson(readLocation: ReadLocation): String = readLocation.name
}
