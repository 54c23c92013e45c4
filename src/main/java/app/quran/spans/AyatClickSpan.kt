/*
 * Clickable span over one ayat's text range that forwards a tap to the adapter's onAyatClick with
 * that ayat, and draws the text without the default link underline.
 */
package app.quran.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class AyatClickSpan(private val adapter: ContinuousAyatAdapter, private val position: AyatPosition) : ClickableSpan() {

    override fun onClick(widget: View) = adapter.onAyatClick?.invoke(position.ayat) ?: Unit

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
