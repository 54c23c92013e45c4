package xh

import com.zenvavio.quran.kotlin.domain.AyatViewMode

/** Companion of AyatViewMode: looks a mode up by its stored value. */
class AyatViewModeParser {
    fun fromValue(value: Int): AyatViewMode =
        AyatViewMode.values().firstOrNull { it.value == value } ?: AyatViewMode.REGULAR
}
