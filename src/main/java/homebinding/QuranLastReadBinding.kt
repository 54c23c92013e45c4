package homebinding

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** View binding of layout item_quran_last_read: the home feed's Quran last-read card. */
class QuranLastReadBinding(
    private val rootView: CardView,
    @JvmField val suratAndAyatTextView: TextView,
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
