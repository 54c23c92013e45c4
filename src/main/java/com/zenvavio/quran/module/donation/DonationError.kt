/*
 * A DonationPromptState carrying an error message, whose toString labels it Error instead of
 * DonationError.
 */
package com.zenvavio.quran.module.donation

data class DonationError(val message: String) : DonationPromptState() {
    override fun toString(): String = "Error(message=$message)"
}
