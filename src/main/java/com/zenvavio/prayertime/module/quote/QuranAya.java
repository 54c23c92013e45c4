/*
 * Holds a Quran reference as a sura number and an aya number, which are set only in the
 * constructor and are Serializable.
 */
package com.zenvavio.prayertime.module.quote;

import java.io.Serializable;

public class QuranAya implements Serializable {
    private int sura;
    private int aya;

    public QuranAya(int sura, int aya) {
        this.sura = sura;
        this.aya = aya;
    }

    public int getSura() {
        return sura;
    }

    public int getAya() {
        return aya;
    }
}
