/*
 * Opens the private SharedPreferences file "donation_prompt" once per instance and exposes it
 * directly to callers.
 */
package com.zenvavio.quran.module.donation

import android.content.Context
import android.content.SharedPreferences

class DonationPromptRepository(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("donation_prompt", Context.MODE_PRIVATE)
}
