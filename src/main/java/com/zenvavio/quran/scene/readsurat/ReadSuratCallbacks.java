/*
 * Declares no methods, so implementing it adds no required members.
 */
package com.zenvavio.quran.scene.readsurat;

public interface ReadSuratCallbacks {
}
