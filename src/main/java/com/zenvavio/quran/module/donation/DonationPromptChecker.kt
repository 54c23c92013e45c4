package com.zenvavio.quran.module.donation

import a9.Logger
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import java.util.GregorianCalendar
import li.HijriConverter

class DonationPromptChecker(
    private val donationPromptRepository: DonationPromptRepository,
    private val statsService: UsageCounterServiceImpl,
) {

    /**
     * Checks run in order: Hijri date window, usage count, then whether the prompt was already
     * shown this Hijri year. Any exception gives false.
     */
    suspend fun shouldShowDonationPrompt(): Boolean {
        try {
            // Both ends are inclusive: day 4 and day 28 pass, day 3 and day 29 do not.
            val currentHijri = HijriConverter.toHijri(GregorianCalendar())

            Logger.debug()

            // Only from the 4th to the 28th day of the eighth Hijri month
            if (currentHijri.month != 8 || currentHijri.day < 4 || currentHijri.day > 28) {
                Logger.debug()
                return false
            }

            // A count of exactly 15 still returns false. It must be 16 or more.
            val currentUsageCount = statsService.getUsageCount()

            Logger.debug()


            // Only users with more than 15 count
            if (currentUsageCount <= 15) {
                Logger.debug()
                return false
            }

            val hijriYear = currentHijri.year

            // The key must match markPromptShown, which limits the prompt to once per Hijri year.
            if (donationPromptRepository.sharedPreferences.getInt("last_shown_hijri_year", 0) == hijriYear) {
                Logger.debug()
                return false
            }

            Logger.debug()

            return true

        } catch (e: Exception) {
            Logger.error()
            return false
        }
    }

    /**
     * Marks that the prompt was shown in the current Hijri Year
     */
    fun markPromptShown() {
        // The year is taken when this runs. apply() writes asynchronously, and failures are only
        // logged.
        try {
            val currentHijri = HijriConverter.toHijri(GregorianCalendar())

            val hijriYear = currentHijri.year

            val editor = donationPromptRepository.sharedPreferences.edit()
            editor.putInt("last_shown_hijri_year", hijriYear)
            editor.apply()

            Logger.debug()

        } catch (e: Exception) {
            Logger.error()
        }
    }
}
