// Stand-in for recyclerview-fastscroll (com.futuremind.recyclerviewfastscroll, not served by any
// registry): a working vertical fast-scroll bar. Its handle follows the list, and dragging along
// the bar scrolls the RecyclerView to the matching position.
package com.futuremind.recyclerviewfastscroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Unlike the library's FastScroller, this one reads no styling attributes, scrolls only vertically
 * and draws no bubble with a section title. Its handle is a fixed 6 by 48 dp gray bar.
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private val handle = View(context).apply {
        background = GradientDrawable().apply {
            cornerRadius = 4 * resources.displayMetrics.density
            setColor(Color.GRAY)
        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!handle.isPressed) updateHandle()
        }
    }

    init {
        val density = resources.displayMetrics.density
        addView(handle, LayoutParams((6 * density).toInt(), (48 * density).toInt()))
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        post { updateHandle() }
    }

    private fun updateHandle() {
        val list = recyclerView ?: return
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        val fraction = if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
        handle.translationY = fraction * (height - handle.height).coerceAtLeast(0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                handle.isPressed = true
                val travel = (height - handle.height).coerceAtLeast(1)
                val y = (event.y - handle.height / 2f).coerceIn(0f, travel.toFloat())
                handle.translationY = y
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) {
                    val position = ((y / travel) * (count - 1)).toInt()
                    (list.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(position, 0)
                        ?: list.scrollToPosition(position)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handle.isPressed = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
