// Stand-in for the sticky-headers layout manager library (com.jay.widget, not served by any
// registry): a working vertical LinearLayoutManager that keeps the header of the top row drawn at
// the top of the list (pushed up by the next header), for an adapter that implements StickyHeaders.
package com.jay.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Unlike the library, which lays the sticky header out as a real child view that takes touches,
 * this manager only paints a separately bound copy of the header row over the list, so taps on it
 * reach the rows beneath. The copy is placed by child tops and top padding alone, so a horizontal
 * orientation or reverseLayout passed here still draws the header as if the list ran top to
 * bottom.
 */
open class StickyHeadersLinearLayoutManager<T> @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
    where T : RecyclerView.Adapter<*>, T : StickyHeaders {

    private val decoration = HeaderDecoration()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        decoration.clear()
        super.onDetachedFromWindow(view, recycler)
    }

    private class HeaderDecoration : RecyclerView.ItemDecoration() {
        private var holder: RecyclerView.ViewHolder? = null
        private var holderPosition = RecyclerView.NO_POSITION
        private var holderAdapter: RecyclerView.Adapter<*>? = null

        fun clear() {
            holder = null
            holderPosition = RecyclerView.NO_POSITION
            holderAdapter = null
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            val headers = adapter as? StickyHeaders ?: return
            if (parent.childCount == 0) return
            val top = parent.getChildAt(0)
            val topPosition = parent.getChildAdapterPosition(top)
            if (topPosition == RecyclerView.NO_POSITION) return
            var headerPosition = topPosition
            while (headerPosition >= 0 && !headers.isStickyHeader(headerPosition)) headerPosition--
            if (headerPosition < 0) return
            // The header row itself fully in place needs no copy drawn over it.
            if (headerPosition == topPosition && top.top >= parent.paddingTop) return
            val view = headerView(parent, adapter, headerPosition) ?: return
            var offset = parent.paddingTop
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position > headerPosition && position != RecyclerView.NO_POSITION &&
                    headers.isStickyHeader(position) && child.top < offset + view.height
                ) {
                    offset = child.top - view.height
                    break
                }
            }
            c.save()
            c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
            view.draw(c)
            c.restore()
        }

        @Suppress("UNCHECKED_CAST")
        private fun headerView(parent: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): View? {
            val type = adapter.getItemViewType(position)
            var current = holder
            if (current == null || holderAdapter !== adapter || current.itemViewType != type) {
                current = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                    .createViewHolder(parent, type)
                holder = current
                holderAdapter = adapter
                holderPosition = RecyclerView.NO_POSITION
            }
            if (holderPosition != position) {
                (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(current, position)
                holderPosition = position
            }
            val view = current.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val params = view.layoutParams
            if (params == null) {
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            return view
        }
    }
}
