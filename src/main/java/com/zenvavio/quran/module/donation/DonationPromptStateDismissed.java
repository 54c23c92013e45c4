/*
 * DISMISSED, SHOWN and POSTPONED are three separate instances of a class with no fields and no
 * equals override, so they can be told apart only by identity.
 */
package com.zenvavio.quran.module.donation;

public final class DonationPromptStateDismissed extends DonationPromptState {
    public static final DonationPromptStateDismissed DISMISSED = new DonationPromptStateDismissed();
    public static final DonationPromptStateDismissed SHOWN = new DonationPromptStateDismissed();
    public static final DonationPromptStateDismissed POSTPONED = new DonationPromptStateDismissed();

    public DonationPromptStateDismissed() {
    }
}
