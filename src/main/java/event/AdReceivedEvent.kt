package event

import android.view.View

/**
 * A native ad load's outcome, posted sticky for the feed's ad cards: the ad's view when it filled.
 */
class AdReceivedEvent(val success: Boolean, val adView: View?)
