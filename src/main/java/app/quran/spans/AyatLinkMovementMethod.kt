/*
 * Link movement method with long-press handling added: a GestureDetector feeds LongPressListener,
 * which sets selecting from clickListener's result. While selecting is set, touch events are
 * consumed instead of reaching the link handling, so the spans get no tap. The flag and the text
 * selection are cleared on the release or cancel of that gesture.
 */
package app.quran.spans

import android.annotation.SuppressLint
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

@SuppressLint("ClickableViewAccessibility")
class AyatLinkMovementMethod(view: TextView, internal val clickListener: (MotionEvent) -> Boolean) : LinkMovementMethod() {

    internal var selecting = false
    private val gestureDetector = GestureDetector(view.context, LongPressListener(this, view))

    /**
     * The detector must see every event first, so a long press can flip selecting before this same
     * event is routed.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return if (selecting) {
            // Consume MotionEvent occurring within a TextView when selecting is true.
            if(event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL){
                selecting = false
                Selection.removeSelection(buffer)
            }
            true
        } else{
            super.onTouchEvent(widget, buffer, event)
        }
    }

}
