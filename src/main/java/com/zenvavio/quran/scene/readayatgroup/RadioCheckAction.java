/*
 * Producer that, when invoked, sets the first radio button checked and the second unchecked, then
 * returns UnitValue.INSTANCE. It holds both buttons and a mode chosen at construction.
 */
package com.zenvavio.quran.scene.readayatgroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import core.UnitValue;
import functions.Producer;

public final class RadioCheckAction implements Producer {
    /**
     * Any mode other than 0 goes to the default branch.
     */
    public final int mode;
    public final MaterialRadioButton firstButton;
    public final MaterialRadioButton secondButton;

    public RadioCheckAction(MaterialRadioButton firstButton, MaterialRadioButton secondButton, int mode) {
        this.mode = mode;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    // Both modes check the first button and clear the second.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.firstButton.setChecked(true);
                this.secondButton.setChecked(false);
                break;
            default:
                this.firstButton.setChecked(true);
                this.secondButton.setChecked(false);
                break;
        }
        // invoke must return an Object, so the unit singleton stands in for no result.
        return UnitValue.INSTANCE;
    }
}
