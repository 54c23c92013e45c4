/*
 * Resume state for DonationPromptChecker.shouldShowDonationPrompt: it keeps the checker, two saved
 * objects in L$0 and L$1, the step reached in label, and the value it is resumed with in result.
 */
package com.zenvavio.quran.module.donation;

import al.d_2;

import cl.c_2;
import cl.e_2;

@e_2(c = "com.zenvavio.quran.module.donation.DonationPromptChecker", f = "DonationPromptChecker.kt", l = 50, m = "shouldShowDonationPrompt")
final class DonationPromptChecker$shouldShowDonationPrompt$1 extends c_2 {
    final DonationPromptChecker this$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public DonationPromptChecker$shouldShowDonationPrompt$1(DonationPromptChecker donationPromptChecker, d_2<? super DonationPromptChecker$shouldShowDonationPrompt$1> continuation) {
        super(continuation);
        this.this$0 = donationPromptChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label and leaves the lower step bits unchanged, then re-enters
        // the method with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldShowDonationPrompt(this);
    }
}
