package com.zenvavio.quran.scene.readayatgroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kl.a_2;
import wk.p_2;

public final class RadioSelectionAction implements a_2 {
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
     * result is always p_2.a, and the click listeners here ignore it.
     */
    @Override // kl.a_2
    public final Object invoke() {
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
        return p_2.a;
    }
}
