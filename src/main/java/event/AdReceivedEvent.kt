package event

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A native ad load's outcome, posted sticky for the feed's ad cards: the ad's view when it filled.
 */
class AdReceivedEvent(val success: Boolean, val adView: View?)

/**
 * Shows the ad in a feed card's ad frame; a failed or empty ad hides the whole card instead of
 * leaving a blank slot. Runs on the UI thread.
 */
fun AdReceivedEvent.showIn(frame: FrameLayout?, card: View?) {
    val adView = adView
    if (success && adView != null) {
        if (frame != null) (adView.parent as? ViewGroup)?.removeView(adView)
        frame?.addView(adView)
    } else {
        card?.visibility = View.GONE
    }
}
