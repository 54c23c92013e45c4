/*
 * Holds one Surat, read-only; not a data class, so no value-based equals.
 */
package com.zenvavio.quran.scene.readsurat

import app.quran.Surat

class SuratSelectedEvent(val surat: Surat)
