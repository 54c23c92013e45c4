// Stand-in for RoundedProgressBar (com.mackhartley.roundedprogressbar, not served by any
// registry): a working horizontal progress bar with rounded ends, drawn as a track and a fill.
package com.mackhartley.roundedprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Unlike the library's bar, this one reads none of the XML attributes passed in attrs. Its track
 * and fill colours are fixed, the corners are always rounded by half the height, and no percentage
 * text is drawn.
 */
class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 137, 123) }
    private val rect = RectF()
    private var shownPercentage = 0.0
    private var animator: ValueAnimator? = null

    /** Shows progressPercentage (0 to 100), moving the fill there smoothly when shouldAnimate. */
    @JvmOverloads
    fun setProgressPercentage(progressPercentage: Double, shouldAnimate: Boolean = true) {
        val target = progressPercentage.coerceIn(0.0, 100.0)
        animator?.cancel()
        if (shouldAnimate && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(shownPercentage.toFloat(), target.toFloat()).apply {
                addUpdateListener {
                    shownPercentage = (it.animatedValue as Float).toDouble()
                    invalidate()
                }
                start()
            }
        } else {
            shownPercentage = target
            invalidate()
        }
    }

    fun getProgressPercentage(): Double = shownPercentage

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val radius = (bottom - top) / 2f
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (shownPercentage > 0) {
            rect.right = left + ((right - left) * shownPercentage / 100.0).toFloat()
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
