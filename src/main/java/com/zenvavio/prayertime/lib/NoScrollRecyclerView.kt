/*
 * A RecyclerView that still shows its items but takes no touch input, so the user cannot scroll
 * it.
 */
package com.zenvavio.prayertime.lib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView : RecyclerView {

	constructor(ctx: Context) : super(ctx)
	
	constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
	
	constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)
	
	/**
	 * Returning false without calling super drops every touch event, including taps on child
	 * items.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		return false
	}
}
