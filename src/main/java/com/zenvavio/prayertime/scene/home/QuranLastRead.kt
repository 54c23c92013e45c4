/*
 * Data holder pairing the last-read ayat with its read location and its juz.
 */
package com.zenvavio.prayertime.scene.home

import com.zenvavio.quran.module.bookmark.entity.ReadLocation

import app.quran.Ayat
import app.quran.Juz

data class QuranLastRead(
        val ayat: Ayat,
        val readLocation: ReadLocation,
        val juz: Juz)
