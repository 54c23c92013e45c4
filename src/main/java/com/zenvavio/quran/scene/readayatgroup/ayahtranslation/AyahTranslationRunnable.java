/*
 * Recomputes the translation bottom sheet's height when run. It holds a reference to the sheet
 * from construction until it runs.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation;

/**
 * Both modes call updateSheetHeight, so the mode only tells the call sites apart.
 */
public final class AyahTranslationRunnable implements Runnable {
    public final int mode;
    public final AyahTranslationBottomSheet sheet;

    public AyahTranslationRunnable(AyahTranslationBottomSheet ayahTranslationBottomSheet, int mode) {
        this.mode = mode;
        sheet = ayahTranslationBottomSheet;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                sheet.updateSheetHeight();
                return;
            default:
                sheet.updateSheetHeight();
                return;
        }
    }
}
