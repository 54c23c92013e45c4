/*
 * Draws its text at 70% of the paint's size and raised above the baseline, like a superscript.
 * Both methods restore the paint's original size afterwards because the same paint goes on to
 * measure and draw the rest of the line.
 */
package com.zenvavio.quran.module.quran.service

import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class SmallFootnoteSpan : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val originalTextSize = paint.textSize
        paint.textSize = originalTextSize * 0.7f
        val size = paint.measureText(text, start, end).roundToInt()
        paint.textSize = originalTextSize
        return size
    }

    override fun draw(canvas: android.graphics.Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val originalTextSize = paint.textSize
        val originalAscent = paint.ascent()
        paint.textSize = originalTextSize * 0.7f
        // ascent() is negative, so adding half of the full-size ascent moves the baseline up.
        canvas.drawText(text, start, end, x, y + (originalAscent / 2f), paint)
        paint.textSize = originalTextSize
    }
}
