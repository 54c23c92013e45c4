package com.zenvavio.quran.scene.readayatgroup

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ReplacementSpan
import com.zenvavio.quran.kotlin.domain.ArabicType
import kotlin.math.roundToInt

/**
 * Draws [fullText] from [start] to [end] and recolors each annotated range of [matches]
 */
class HighlightedTextSpan(
    private val fullText: String,
    private val start: Int,
    private val end: Int,
    private val matches: List<TajwidAnnotation>,
    private val arabicType: ArabicType,
) : ReplacementSpan() {
    /**
     * From API 29, getRunAdvance measures right to left against the whole string, so Arabic
     * joining across the span edges is shaped as drawn. The offset is clamped to start..end. Older
     * versions measure start..i with no surrounding context.
     */
    private fun measureRunWidth(paint: Paint, i: Int): Float {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.getRunAdvance(
                fullText,
                start,
                end,
                0,
                fullText.length,
                true,
                i.coerceIn(start, end)
            )
        } else {
            paint.measureText(fullText, start, i)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        textStart: Int,
        textEnd: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The whole run's width sets the right edge for the background and for the clips.
        val right = measureRunWidth(paint, end)
        val originalColor = paint.color

        // Resolve background color: prefer the last BackgroundColorSpan, else the paint's bgColor
        val requestedBg = (text as? Spanned)
            ?.getSpans(textStart, textEnd, BackgroundColorSpan::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?.last()?.backgroundColor
            ?: (paint as? TextPaint)?.bgColor
            ?: Color.TRANSPARENT

        // A transparent background skips the fill entirely.
        if (requestedBg != Color.TRANSPARENT) {
            paint.setColor(requestedBg)
            canvas.drawRect(x, top.toFloat(), x + right, bottom.toFloat(), paint)
            paint.setColor(originalColor)
        }

        // Draw the full base text
        canvas.drawText(fullText, start, end, x, y.toFloat(), paint)

        // Redraw the text once per annotation in its color, clipped to the annotation's range.
        // The text runs right to left, so ranges are measured from the right edge.
        for (kw in matches) {
            // Annotations that extend past this span are clipped to start..end.
            val kwLocalStart = kw.start.coerceIn(start, end)
            val kwLocalEnd = kw.end.coerceIn(start, end)

            val postMatchWidth = measureRunWidth(paint, kwLocalStart)
            val matchWidth = measureRunWidth(paint, kwLocalEnd)
            val centreRun = (x + right)
            // For example, with x 0, run width 100, advance 20 to kwLocalStart and 50 to
            // kwLocalEnd, the clip runs from 50 to 80.
            val dx = centreRun - matchWidth
            val maxX = centreRun - postMatchWidth

            val clip = Path().apply {
                addRect(dx, top.toFloat(), maxX, bottom.toFloat(), Path.Direction.CW)

                // Marks drawn above the letters may reach past the range, so widen the clip above the baseline
                var o = kwLocalStart                 // loop counter
                val p = kwLocalEnd                   // upper bound (exclusive)
                // An empty or reversed range adds no extra area. Only the first qualifying
                // character widens the clip.
                if (p > o) {
                    while (o < p) {
                        val ch = fullText[o]
                        if (
                            (
                                // Maddah above U+0653 | alef with madda above U+0622 | small high madda U+06E4 (LPMQ only)
                                ch == '\u0653'                || ch == '\u0622' ||
                                        (arabicType == ArabicType.LPMQ && ch == '\u06e4')
                                    )
                        ) {
                            // With textSize 40, the extra area reaches 7.2 px further left and 4
                            // px further right, from top down to 24 px above the baseline.
                            addRect(
                                dx - paint.textSize * 0.18f, top.toFloat(),
                                maxX + paint.textSize * 0.10f, y.toFloat() - paint.textSize * 0.60f,
                                Path.Direction.CW
                            )
                            timber.log.Timber.d("")
                            break
                        }
                        o++
                    }
                }
            }

            // save and restore stop one annotation's clip from affecting the next.
            canvas.save()
            canvas.clipPath(clip)
            paint.setColor(kw.color)
            canvas.drawText(fullText, start, end, x, y.toFloat(), paint)
            canvas.restore()
        }

        // The paint is shared with the rest of the line, so its color must be restored.
        paint.setColor(originalColor)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        textStart: Int,
        textEnd: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // Font metrics are filled from the paint so that the line height matches plain text. The
        // width uses the same measure as draw.
        fmi?.let { paint.getFontMetricsInt(it) }
        val width = measureRunWidth(paint, end)
        return (width).roundToInt()
    }
}
