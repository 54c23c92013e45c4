/*
 * Exposes one Ayat as its state through a paired getter and setter.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import app.quran.Ayat;

public interface AyatStateHolder {
    Ayat getState();

    void setState(Ayat ayat);
}
