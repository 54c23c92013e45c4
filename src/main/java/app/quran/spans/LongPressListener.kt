/*
 * Gesture listener that claims every down event so the detector keeps tracking the gesture. On a
 * long press it sets the movement method's selecting flag from its click listener, and gives
 * haptic feedback when that returns true.
 */
package app.quran.spans

import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.TextView

internal class LongPressListener(private val movementMethod: AyatLinkMovementMethod, private val view: TextView): GestureDetector.SimpleOnGestureListener(){

    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(event: MotionEvent) = with(movementMethod) {
        selecting = clickListener(event)
        if(selecting){
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }
}
