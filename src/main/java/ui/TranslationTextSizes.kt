package ui

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.zenvavio.quran.kotlin.domain.TranslationTextSize

/** Sets the translation's text size and line height (both in sp) of the chosen size. */
fun TextView.setTranslationTextSize(textSize: TranslationTextSize) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.size.toFloat())
    val lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.lineHeight.toFloat(), resources.displayMetrics)
    TextViewCompat.setLineHeight(this, lineHeight.toInt())
}
