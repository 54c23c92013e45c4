/*
 * Wraps one ayat-menu choice as a no-argument Kotlin function. The int code fixed at construction
 * selects which result key invoke sends through the AyatMenuBottomSheet, and invoke always returns
 * Unit.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

public final class AyatMenuAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int action;
    public final AyatMenuBottomSheet presenter;

    public AyatMenuAction(AyatMenuBottomSheet ayatMenuBottomSheet, int i) {
        this.action = i;
        this.presenter = ayatMenuBottomSheet;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Codes 0 and 1 both send markAsLastRead, and codes 3 and 4 both send bookmark.
        switch (this.action) {
            case 0:
                this.presenter.sendResult("markAsLastRead");
                break;
            case 1:
                this.presenter.sendResult("markAsLastRead");
                break;
            case 2:
                this.presenter.sendResult("playRennevex");
                break;
            case 3:
                this.presenter.sendResult("bookmark");
                break;
            case 4:
                this.presenter.sendResult("bookmark");
                break;
            // Only the share code also dismisses the sheet, and it does so right after sending the
            // result.
            case 5:
                AyatMenuBottomSheet ayatMenuBottomSheet = this.presenter;
                ayatMenuBottomSheet.sendResult("share");
                ayatMenuBottomSheet.dismiss();
                break;
            case 6:
                this.presenter.sendResult("showTranslation");
                break;
            // Any code outside 0 to 6, negatives included, sends showFootnotes.
            default:
                this.presenter.sendResult("showFootnotes");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
