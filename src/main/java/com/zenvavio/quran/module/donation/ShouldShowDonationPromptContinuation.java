/*
 * Keeps the state of a suspended shouldShowDonationPrompt call on DonationPromptChecker: the value
 * delivered on resumption, two saved locals and a step label. When resumed, it re-enters that
 * method with itself.
 */
package com.zenvavio.quran.module.donation;

import app.context.Continuation;

import dl.ContinuationImpl;
import dl.DebugMetadata;

// Kotlin: Continuation for coroutine state machine
@DebugMetadata(c = "com.zenvavio.quran.module.donation.DonationPromptChecker", f = "DonationPromptChecker.kt", l = {50}, m = "shouldShowDonationPrompt")
final class ShouldShowDonationPromptContinuation extends ContinuationImpl {
    Object result;
    Object savedState0;
    Object savedState1;
    final DonationPromptChecker this$0;
    int label;

    public ShouldShowDonationPromptContinuation(DonationPromptChecker donationPromptChecker, Continuation<? super ShouldShowDonationPromptContinuation> continuation) {
        super(continuation);
        this.this$0 = donationPromptChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as a frame being resumed before it is
        // handed back to the method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldShowDonationPrompt(this);
    }
}
