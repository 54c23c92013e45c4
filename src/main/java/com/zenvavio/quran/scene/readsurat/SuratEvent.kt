/*
 * Wraps one Surat in a read-only property; equality compares instances, not contents.
 */
package com.zenvavio.quran.scene.readsurat

import app.quran.Surat

class SuratEvent(val surat: Surat)
