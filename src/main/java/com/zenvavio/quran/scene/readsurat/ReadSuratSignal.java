/*
 * Declares no fields or methods, so it only provides an empty type.
 */
package com.zenvavio.quran.scene.readsurat;

public final class ReadSuratSignal {
}
