package com.zenvavio.quran.module.quran.service

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Footnote markers in a translation, such as "[1]", and their formatting. */
object FootnoteFormatter {
    @JvmField
    val FOOTNOTE_REGEX = Regex("\\[\\d+]")

    @JvmStatic
    fun formatFootnotes(text: String): SpannableStringBuilder = text.formatFootnotes()
}

// Replaces footnote markers such as "[1]" with the bare number drawn in reduced size.
internal fun String.formatFootnotes(): SpannableStringBuilder {
    val str = this
    val result = SpannableStringBuilder()
    var last = 0
    val matches = FootnoteFormatter.FOOTNOTE_REGEX.findAll(str)
    for (match in matches) {
        val range = match.range
        result.append(str, last, range.first)
        val start = result.length
        val matchValue = match.value
        // Drops the brackets, so "[12]" appends "12".
        result.append(matchValue, 1, matchValue.length - 1)
        val end = result.length
        result.setSpan(ReducedTextSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // range.last is inclusive, so +1 resumes just after "]".
        last = range.last + 1
    }
    // With no matches, this copies the whole string unstyled.
    result.append(str, last, str.length)
    return result
}
