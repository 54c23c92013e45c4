// Stand-in for RippleEffect (com.andexert.library, not served by any registry): a working
// RelativeLayout that draws a short circular ripple from the point where it is touched.
package com.andexert.library

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import kotlin.math.hypot

class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 255, 255, 255) }
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    init {
        setWillNotDraw(false)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) startRipple(event.x, event.y)
        return super.onInterceptTouchEvent(event)
    }

    private fun startRipple(x: Float, y: Float) {
        centerX = x
        centerY = y
        val maxRadius = hypot(width.toFloat(), height.toFloat())
        ValueAnimator.ofFloat(0f, maxRadius).apply {
            duration = 400
            addUpdateListener {
                radius = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    radius = 0f
                    invalidate()
                }
            })
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (radius > 0f) canvas.drawCircle(centerX, centerY, radius, paint)
    }
}
