package com.zenvavio.quran.scene.readayatgroup

import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tajwid colouring marks the words that a rule joins, and leaves other words plain. */
@RunWith(RobolectricTestRunner::class)
class TajwidTextColorizerTest {
    private val anchor = ConstraintLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme3))

    private fun colouredWords(text: String): List<String> {
        val spannable = TajwidTextColorizer.colorizeText(text, anchor, ArabicType.UTSMANI)
        return spannable.getSpans(0, text.length, HighlightedTextSpan::class.java)
            .map { text.substring(spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
    }

    @Test
    fun nunSaakinahBeforeBaColoursBothWords() {
        // Iqlab: the nun with sukun and the ba that follows it.
        assertEquals(listOf("مِنۡ", "بَعۡدِ"), colouredWords("مِنۡ بَعۡدِ"))
    }

    @Test
    fun nunSaakinahBeforeAThroatLetterIsNotColoured() {
        // Idhhar: no rule applies before ha.
        assertEquals(emptyList<String>(), colouredWords("مِنۡ حَيۡثُ"))
    }
}
