/*
 * Wraps one Juz in a read-only property; equality compares instances, not contents.
 */
package com.zenvavio.quran.scene.readsurat

import app.quran.Juz

class JuzEvent(val juz: Juz)
