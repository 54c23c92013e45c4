/*
 * Declares no methods, so any class can implement it unchanged.
 */
package com.zenvavio.quran.scene.donation;

public interface DonationSheetCallbacks {
}
