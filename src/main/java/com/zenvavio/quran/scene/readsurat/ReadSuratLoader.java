/*
 * Loads a surat through a continuation parameter and returns Object, the suspend-function shape.
 */
package com.zenvavio.quran.scene.readsurat;

public interface ReadSuratLoader {
    Object loadSurat(al.d_2 continuation);
}
