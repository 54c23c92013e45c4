// The reader's text-size helper for translation and transliteration text views.
@file:JvmName("TextSizes")
package uiutil

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.zenvavio.quran.kotlin.domain.TranslationTextSize

/** Sets the text size and the line height (both in sp) of the chosen translation text size. */
fun TextView.applyTextSize(size: TranslationTextSize) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.size.toFloat())
    val lineHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.lineHeight.toFloat(), resources.displayMetrics)
    TextViewCompat.setLineHeight(this, lineHeightPx.toInt())
}
