/*
 * Applies a view's final state after a show or hide animation finishes normally: the chosen
 * visibility, full alpha and a wrap-content height. A cancelled animation leaves the view as it
 * stopped.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class ViewVisibilityAnimatorListener(val view: View, val visibleAtEnd: Boolean) : AnimatorListenerAdapter() {
    /**
     * The flag is never reset, so once cancelled, this listener skips the end step on every later
     * run.
     */
    var cancelled = false
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.visibility = if (visibleAtEnd) View.VISIBLE else View.GONE
            view.alpha = 1f
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }
}
