package di

import com.zenvavio.quran.module.bookmark.entity.ReadLocation

/** Companion of ReadLocation: looks a location up by its stored value. */
class ReadLocationParser {
    fun fromValue(value: String): ReadLocation = ReadLocation.values().first { it.value == value }
}
