/*
 * Handles clicks on the donation prompt's buttons, where the id fixed at construction picks the
 * action: id 0 opens the donation bottom sheet and then closes the prompt, and any other id only
 * closes it.
 */
package com.zenvavio.quran.scene.donation;

import android.view.View;

public final class DonationButtonClickListener implements View.OnClickListener {
    public final int id;
    public final DonationPromptDialog fragment;

    public DonationButtonClickListener(DonationPromptDialog fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.id) {
            case 0:
                DonationPromptDialog dialog = this.fragment;
                // Showing a fragment after its manager has saved state would throw, so the sheet
                // is shown only while the prompt is attached and state is unsaved; the prompt is
                // dismissed either way.
                if (dialog.isAdded() && !dialog.getParentFragmentManager().isStateSaved()) {
                    (new DonationBottomSheet()).show(dialog.getParentFragmentManager(), DonationBottomSheet.class.getSimpleName());
                }

                // close the prompt
                dialog.dismiss();
                break;
            default:
                this.fragment.dismiss();
        }

    }
}
