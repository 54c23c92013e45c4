package quranbinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout item_bismillah: the bismillah row above a surah's ayat. */
class BismillahBinding(
    private val rootView: FrameLayout,
    @JvmField val bismillahTextView: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
