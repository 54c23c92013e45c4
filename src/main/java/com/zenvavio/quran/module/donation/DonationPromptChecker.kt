/*
 * Decides at most once per Hijri year whether to show the donation prompt, and records when it was
 * shown. shouldShowDonationPrompt runs three checks in order: the current Hijri date window, the
 * usage count from UsageCounterServiceImpl, and the last year stored in the repository's
 * preferences. It returns false at the first check that fails, or on any exception.
 * markPromptShown writes the current Hijri year under the same key, so it must be called after
 * showing the prompt for later checks in that year to return false.
 */
package com.zenvavio.quran.module.donation

import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import java.util.GregorianCalendar
import li.HijriConverter
import timber.log.Timber

class DonationPromptChecker(
    private val donationPromptRepository: DonationPromptRepository,
    private val statsService: UsageCounterServiceImpl,
) {

    suspend fun shouldShowDonationPrompt(): Boolean {
        try {
            val currentHijri = HijriConverter.toHijri(GregorianCalendar())

            Timber.d("donation prompt")

            // Only from the 4th to the 28th day of the eighth Hijri month
            if (currentHijri.month != 8 || currentHijri.day < 4 || currentHijri.day > 28) {
                Timber.d("donation prompt")
                return false
            }

            val currentUsageCount = statsService.getUsageCount()

            Timber.d("donation prompt")


            // Only users with more than 15 count
            if (currentUsageCount <= 15) {
                Timber.d("donation prompt")
                return false
            }

            val hijriYear = currentHijri.year

            // A missing entry reads as 0. A stored year equal to the current one means the prompt
            // was already shown this Hijri year.
            if (donationPromptRepository.preferences.getInt("last_shown_hijri_year", 0) == hijriYear) {
                Timber.d("donation prompt")
                return false
            }

            Timber.d("donation prompt")

            return true

        } catch (e: Exception) {
            Timber.e("donation prompt")
            return false
        }
    }

    /**
     * Marks that the prompt was shown in the current Hijri Year
     */
    fun markPromptShown() {
        try {
            val currentHijri = HijriConverter.toHijri(GregorianCalendar())

            val hijriYear = currentHijri.year

            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so an immediate shouldShowDonationPrompt call already sees the new year.
            val editor = donationPromptRepository.preferences.edit()
            editor.putInt("last_shown_hijri_year", hijriYear)
            editor.apply()

            Timber.d("donation prompt")

        } catch (e: Exception) {
            Timber.e("donation prompt")
        }
    }
}
