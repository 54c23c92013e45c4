package ui

import android.widget.TextView
import com.google.android.material.color.MaterialColors

/** Theme helpers of the Quran sheets. */
object ThemeAttributes {
    /** Gives the text view the theme's colour for text on surfaces. */
    @JvmStatic
    fun applyTextColor(textView: TextView) {
        textView.setTextColor(MaterialColors.getColor(textView, com.google.android.material.R.attr.colorOnSurface))
    }
}
