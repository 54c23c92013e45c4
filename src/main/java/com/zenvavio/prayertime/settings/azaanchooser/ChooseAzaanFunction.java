/*
 * Subclass of b2_2 exposing one shared INSTANCE built with kind 11; it adds nothing else.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import app.measurement.b2_2;

public final class ChooseAzaanFunction extends b2_2 {

    public static final ChooseAzaanFunction INSTANCE = new ChooseAzaanFunction(11);

    public ChooseAzaanFunction(int kind) {
        super(kind);
    }
}
