package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of layout item_reciter_download: one reciter row of the reciter list (DownloadReciterItem binds it). */
class ItemReciterDownloadBinding(
    private val rootView: ConstraintLayout,
    @JvmField val downloadCountTextView: TextView,
    @JvmField val downloadProgressIndicator: LinearProgressIndicator,
    @JvmField val downloadSizeTextView: TextView,
    @JvmField val reciterNameTextView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
