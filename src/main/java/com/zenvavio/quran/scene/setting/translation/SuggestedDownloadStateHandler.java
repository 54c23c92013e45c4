/*
 * Turns each suggested-translation download state into an action on the bottom sheet. Idle and
 * downloading switch the download display off or on, downloaded closes the sheet, and failed shows
 * a short toast and then closes it. Every handled state returns UnitValue.INSTANCE.
 */
package com.zenvavio.quran.scene.setting.translation;

import dramerex.UnmatchedBranchException;

import android.widget.Toast;

import com.zenvavio.prayertime.R;

import functions.Invokable;

import unit.UnitValue;

public final class SuggestedDownloadStateHandler implements Invokable {
    public final SuggestedTranslationDownloadBottomSheet bottomSheet;

    public SuggestedDownloadStateHandler(SuggestedTranslationDownloadBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final Object invoke(Object it) {
        // A non-State argument makes this cast throw ClassCastException. A null state makes the
        // switch below throw NullPointerException.
        SuggestedTranslationDownloadViewModel.State state = (SuggestedTranslationDownloadViewModel.State) it;
        SuggestedTranslationDownloadBottomSheet bottomSheet = this.bottomSheet;
        switch (state) {
            case IDLE:
                bottomSheet.showDownloadState(false);
                return UnitValue.INSTANCE;

            case DOWNLOADING:
                bottomSheet.showDownloadState(true);
                return UnitValue.INSTANCE;

            case DOWNLOADED:
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved.
                bottomSheet.dismissAllowingStateLoss();
                return UnitValue.INSTANCE;

            case FAILED:
                // Needs the sheet to still be attached, since requireContext throws otherwise. The
                // toast is shown before the sheet is dismissed.
                Toast.makeText(bottomSheet.requireContext(), R.string.translation_download_failed, Toast.LENGTH_SHORT).show();
                bottomSheet.dismissAllowingStateLoss();
                return UnitValue.INSTANCE;
            // Reached only for a State constant not listed above.
            default:
                throw new UnmatchedBranchException(false);
        }
    }
}
