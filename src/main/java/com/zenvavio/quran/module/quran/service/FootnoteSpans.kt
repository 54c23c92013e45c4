/*
 * Turns bracketed footnote markers in a string into bare digits drawn by SmallFootnoteSpan,
 * copying the text between markers unchanged.
 */
package com.zenvavio.quran.module.quran.service

import android.text.Spannable
import android.text.SpannableStringBuilder

private val footnotePattern = Regex("\\[\\d+]")

// Replaces markers like "[1]" with the bare number drawn as a small raised span
fun String.toFootnoteSpannable(): SpannableStringBuilder {
    val result = SpannableStringBuilder()
    var cursor = 0

    footnotePattern.findAll(this).forEach { match ->
        result.append(this, cursor, match.range.first)
        val start = result.length
        // The brackets are dropped, so "a[12]b" becomes "a12b" with the span covering only "12".
        result.append(match.value, 1, match.value.length - 1)
        result.setSpan(SmallFootnoteSpan(), start, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        cursor = match.range.last + 1
    }

    result.append(this, cursor, length)
    return result
}
