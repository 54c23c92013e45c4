/*
 * Handles taps in the display mode sheet: mode 0 dismisses the sheet, while modes 1 and 2 and any
 * other value save the regular, continuous or word-by-word view mode through the view model and
 * then call sendResult.
 */
package com.zenvavio.quran.scene.readayatgroup.displaymode;

import android.view.View;

import com.zenvavio.quran.kotlin.domain.AyatViewMode;

public final class DisplayModeClickListener implements View.OnClickListener {
    public final DisplayModeBottomSheet sheet;

    public final int mode;

    public DisplayModeClickListener(DisplayModeBottomSheet sheet, int type) {
        super();
        mode = type;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Dismissing saves no mode and sends no result.
                sheet.dismiss();
                break;
            }
            case 1: {
                DisplayModeBottomSheet fragment = sheet;
                // The mode is saved before sendResult is called. Keep this order in
                // every branch.
                fragment.getViewModel().saveViewMode(AyatViewMode.REGULAR);
                fragment.sendResult();
                break;
            }
            case 2: {
                DisplayModeBottomSheet fragment2 = sheet;
                fragment2.getViewModel().saveViewMode(AyatViewMode.CONTINUOUS);
                fragment2.sendResult();
                break;
            }
            // Every mode other than 0, 1 and 2, negative ones included, ends here and selects
            // WORD_BY_WORD.
            default: {
                DisplayModeBottomSheet fragment3 = sheet;
                fragment3.getViewModel().saveViewMode(AyatViewMode.WORD_BY_WORD);
                fragment3.sendResult();
                break;
            }
        }
    }
}
