/*
 * Draws a run of Arabic text as one replacement span: the whole run is painted once, then redrawn
 * for each tajwid annotation in that annotation's color, clipped to its horizontal extent.
 * measureRun supplies every width. getSize reports the full-run width to layout, and draw reuses
 * that width for the background box and for mirroring offsets from the right edge.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ReplacementSpan
import com.zenvavio.quran.kotlin.domain.ArabicType

class ArabicHighlightSpan(
    val fullText: String, val start: Int, val end: Int,
    val highlights: List<TajwidAnnotation>, val arabicType: ArabicType) : ReplacementSpan() {
    /**
     * On API 29 and later, the advance is measured right-to-left with the whole string as context,
     * after the offset is passed through rm.d_2.k with the run bounds. Older versions measure from
     * start to the raw offset.
     */
    fun measureRun(paint: Paint, offset: Int) =
        if (Build.VERSION.SDK_INT >= 29) paint.getRunAdvance(fullText, start, end, 0, fullText.length, true,
            rm.d_2.k(offset, start, end)) else paint.measureText(fullText, start, offset)
    override fun draw(canvas: Canvas, text: CharSequence?, textStart: Int, textEnd: Int, x: Float, top: Int,
                      y: Int, bottom: Int, paint: Paint) {
        val c = end
        val totalW = measureRun(paint, c)
        val origColor = paint.color
        // Takes the last BackgroundColorSpan over the span's range, or else the TextPaint bgColor.
        // A result of 0 from either source means no box is drawn.
        val textBg = ((text as? Spanned)?.getSpans(textStart, textEnd, BackgroundColorSpan::class.java)
            ?.takeIf { it.isNotEmpty() })?.last()?.backgroundColor
            ?: ((paint as? TextPaint)?.bgColor ?: 0)
        if (textBg != 0) { paint.color = textBg; canvas.drawRect(x, top.toFloat(), x + totalW, bottom.toFloat(), paint); paint.color = origColor }
        canvas.drawText(fullText, start, end, x, y.toFloat(), paint)
        for (h in highlights) {
            val hs = rm.d_2.k(h.start, start, c)
            val he = rm.d_2.k(h.end, start, c)
            val offS = measureRun(paint, hs); val offE = measureRun(paint, he)
            // Offsets are measured from the run's right edge. With x=10, totalW=100, offS=20 and
            // offE=50, the clip spans 60 to 90.
            val right = x + totalW; val ep = right - offS; val sp = right - offE
            val clipPath = Path().apply { addRect(sp, top.toFloat(), ep, bottom.toFloat(), Path.Direction.CW) }
            // Widen the clip above madda marks so they are not cut off.
            val s1 = rm.d_2.k(h.start, start, c); val e1 = rm.d_2.k(h.end, start, c)
            for (k in s1 until e1) {
                val cc = fullText[k]
                if (cc == '\u0653' || cc == '\u0622' || (arabicType == ArabicType.LPMQ && cc == '\u06E4')) {
                    // With textSize 40, the extra rect reaches 7.2 px further left and 4 px
                    // further right, and runs from the line top down to 24 px above the baseline.
                    clipPath.addRect(sp - paint.textSize * 0.18f, top.toFloat(),
                        ep + paint.textSize * 0.1f, y - paint.textSize * 0.6f, Path.Direction.CW)
                    val logArgs = arrayOfNulls<Any>(0)
                    a9.c0_2.f(logArgs)
                    break
                }
            }
            // Saving and restoring stops one highlight's clip from narrowing the next.
            canvas.save(); canvas.clipPath(clipPath)
            paint.color = h.color
            canvas.drawText(fullText, start, end, x, y.toFloat(), paint)
            canvas.restore()
        }
        paint.color = origColor
    }
    override fun getSize(paint: Paint, text: CharSequence?, textStart: Int, textEnd: Int,
                         fontMetricsInt: Paint.FontMetricsInt?): Int {
        // Layout reads line height from fontMetricsInt, so it is filled from the paint whenever it
        // is passed in.
        fontMetricsInt?.let { paint.getFontMetricsInt(it) }
        return jc.b_2.L(measureRun(paint, end))
    }
}
