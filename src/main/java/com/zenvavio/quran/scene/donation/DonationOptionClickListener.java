/*
 * Serves as the single click handler shared by the donation sheet's buttons, with an action code
 * chosen at construction. Codes 0 to 3 store a product id in the view model's selectedProductId.
 * Code 4 checks the stored id and posts either a message or a purchase event. Any other code calls
 * j() on the sheet.
 */
package com.zenvavio.quran.scene.donation;

import android.content.Context;
import android.view.View;

import com.zenvavio.prayertime.R;

import ne.LiveEvent;

import s6.n_2;

import ul.l;

public final class DonationOptionClickListener implements View.OnClickListener {

    /**
     * Selects a branch in onClick; for example, 2 stores donation_3.
     */
    public final int action;

    public final DonationBottomSheet sheet;

    public DonationOptionClickListener(DonationBottomSheet donationBottomSheet, int action) {
        this.action = action;
        this.sheet = donationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.sheet.getViewModel().selectedProductId.j("donation_1");
                break;
            case 1:
                this.sheet.getViewModel().selectedProductId.j("donation_2");
                break;
            case 2:
                this.sheet.getViewModel().selectedProductId.j("donation_3");
                break;
            case 3:
                this.sheet.getViewModel().selectedProductId.j("donation_4");
                break;
            case 4:
                // Validates the selected product before starting the purchase.
                DonationBottomSheet donationBottomSheet = this.sheet;
                DonationViewModel viewModel = donationBottomSheet.getViewModel();
                String str = (String) donationBottomSheet.getViewModel().selectedProductId.d();
                Context context = viewModel.context;
                LiveEvent liveEvent = viewModel.messageEvent;
                // A null id, or one that l.j0 accepts, posts the select prompt instead of starting
                // a purchase.
                if (str == null || l.j0(str)) {
                    liveEvent.j(context.getString(R.string.donation_select_prompt));
                } else {
                    // Ids are looked up in viewModel.products; an id with no entry there posts the
                    // not-available message.
                    n_2 product = (n_2) viewModel.products.get(str);
                    if (product == null) {
                        liveEvent.j(context.getString(R.string.donation_not_available));
                    } else {
                        // Only reached with a non-null id that has a product entry; the n_2 object
                        // itself travels in purchaseEvent.
                        viewModel.purchaseEvent.j(product);
                    }
                }
                break;
            // Any code outside 0 to 4 lands here.
            default:
                this.sheet.j();
                break;
        }
    }
}
