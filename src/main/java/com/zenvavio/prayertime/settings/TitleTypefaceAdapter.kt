/*
 * Binds preference rows as usual, then sets the given typeface on each row's title; a row whose
 * title view is missing or is not a TextView is left unchanged.
 */
package com.zenvavio.prayertime.settings

import android.graphics.Typeface
import android.widget.TextView
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder

class TitleTypefaceAdapter(
    preference: PreferenceScreen,
    private val titleTypeface: Typeface?
) : PreferenceGroupAdapter(preference)  {
    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.findViewById(android.R.id.title) as? TextView)?.typeface = titleTypeface
    }
}
