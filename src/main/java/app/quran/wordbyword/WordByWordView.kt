/*
 * Vertical LinearLayout holding one word's Arabic and translation TextViews, which must be
 * assigned before they are read.
 */
package app.quran.wordbyword

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class WordByWordView (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
  lateinit var arabicTextView: TextView
  lateinit var translationTextView: TextView
}
