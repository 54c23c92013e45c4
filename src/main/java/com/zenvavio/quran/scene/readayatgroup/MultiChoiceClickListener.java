/*
 * Copies each checkbox toggle of a multi-choice dialog into the shared array, so any holder of
 * that array sees the current choices. The index `which` goes straight into the array, so the
 * array must be at least as long as the item list.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.DialogInterface;

public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checkedItems;

    public MultiChoiceClickListener(boolean[] checked) {
        this.checkedItems = checked;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int which, boolean checked) {
        checkedItems[which] = checked;
    }
}
