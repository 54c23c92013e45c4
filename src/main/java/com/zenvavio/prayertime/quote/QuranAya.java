/*
 * Holds a Quran reference as sura and aya numbers. QuoteRepository parses it, and QuoteItem sends
 * it to the Quran app.
 */
package com.zenvavio.prayertime.quote;

import java.io.Serializable;

public class QuranAya implements Serializable {
    private int sura;
    private int aya;

    public QuranAya(int sura, int aya){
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
