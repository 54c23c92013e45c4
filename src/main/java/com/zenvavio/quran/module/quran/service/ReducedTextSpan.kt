/*
 * Draws and measures span text at the same reduced size, scaling the shared paint only temporarily
 * in each call.
 */
package com.zenvavio.quran.module.quran.service

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

// Draws its text at 70% of the paint's size, raised by half the ascent.
internal class ReducedTextSpan : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val originalTextSize = paint.textSize
        // ascent() is negative, so this raises the baseline; it is read before shrinking, e.g.
        // ascent -20 gives y - 10.
        val offset = paint.ascent() / 2
        paint.textSize *= 0.7f
        canvas.drawText(text, start, end, x, y + offset, paint)
        paint.textSize = originalTextSize
    }

    /**
     * fm is left untouched, so line height follows the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val originalTextSize = paint.textSize
        paint.textSize *= 0.7f
        // Measured at the drawn size so layout width matches rendering.
        val width = paint.measureText(text, start, end).roundToInt()
        paint.textSize = originalTextSize
        return width
    }
}
