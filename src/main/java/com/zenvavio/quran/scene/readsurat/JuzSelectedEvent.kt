/*
 * Holds one Juz, read-only; not a data class, so no value-based equals.
 */
package com.zenvavio.quran.scene.readsurat

import app.quran.Juz

class JuzSelectedEvent(val juz: Juz)
