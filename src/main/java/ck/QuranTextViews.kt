// Text helpers of the Quran reader's rows and sheets: the display name of a translation language
// and the translation text views' font padding.
@file:JvmName("QuranTextViews")
package ck

import android.content.Context
import android.widget.TextView
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.TranslationLang

/** The language's entry in R.array.translation_descriptions, found by its code in R.array.translations. */
fun getTranslationLangName(context: Context, translationLang: TranslationLang): String {
    val index = context.resources.getStringArray(R.array.translations).indexOf(translationLang.code)
    val names = context.resources.getStringArray(R.array.translation_descriptions)
    return if (index in names.indices) names[index] else translationLang.code
}

/** Drops the font's extra top and bottom padding, so the line height is the text's own. */
fun TextView.fixTypefaceLineHeightAndPadding() {
    includeFontPadding = false
}
