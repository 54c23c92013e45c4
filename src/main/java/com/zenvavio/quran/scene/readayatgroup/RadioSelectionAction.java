package com.zenvavio.quran.scene.readayatgroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RadioSelectionAction implements Function0<Unit> {
    public final int variant;
    public final MaterialRadioButton firstButton;
    public final MaterialRadioButton secondButton;

    public RadioSelectionAction(MaterialRadioButton firstButton, MaterialRadioButton secondButton, int variant) {
        this.variant = variant;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Checks firstButton and clears secondButton, so only one of the pair stays checked. The
     * result is always Unit, and the click listeners here ignore it.
     */
    @Override
    public final Unit invoke() {
        int i = this.variant;
        MaterialRadioButton materialRadioButton = this.firstButton;
        switch (i) {
            case 0:
                materialRadioButton.setChecked(true);
                this.secondButton.setChecked(false);
                break;
            default:
                materialRadioButton.setChecked(true);
                this.secondButton.setChecked(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
