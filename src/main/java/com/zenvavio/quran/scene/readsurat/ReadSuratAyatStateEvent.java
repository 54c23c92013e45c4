/*
 * Holds one Ayat in a final field that is set once at construction.
 */
package com.zenvavio.quran.scene.readsurat;

import app.quran.Ayat;

public final class ReadSuratAyatStateEvent {
    public final Ayat ayatState;

    public ReadSuratAyatStateEvent(Ayat ayatState) {
        this.ayatState = ayatState;
    }
}
