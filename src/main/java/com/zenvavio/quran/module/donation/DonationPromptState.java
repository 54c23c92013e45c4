/*
 * Abstract base for donation prompt states, with no fields or behavior.
 */
package com.zenvavio.quran.module.donation;

public abstract class DonationPromptState {
    public DonationPromptState() {
    }
}
