/*
 * Wraps one Ayat in a read-only property; equality compares instances, not the Ayat.
 */
package com.zenvavio.quran.scene.readsurat

import app.quran.Ayat

class AyatSelectedEvent(val ayat: Ayat)
