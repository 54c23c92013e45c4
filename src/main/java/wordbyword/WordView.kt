/*
 * A LinearLayout carrying one word's Arabic and translation text views; both must be assigned
 * before they are read.
 */
package wordbyword

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class WordView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    lateinit var arabicTextView: TextView
    lateinit var translationTextView: TextView
}
