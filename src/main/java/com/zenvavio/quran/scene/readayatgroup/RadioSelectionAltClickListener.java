/*
 * Click listener that runs the shared RadioSelectionAction whatever its variant. That action
 * checks its first radio button and clears the second, so tapping the view selects one option of
 * the pair.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.View;

public final class RadioSelectionAltClickListener implements View.OnClickListener {
    public final RadioSelectionAction action;
    public final int variant;

    public RadioSelectionAltClickListener(RadioSelectionAction radioSelectionAction, int variant) {
        this.variant = variant;
        this.action = radioSelectionAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
