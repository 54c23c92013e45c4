/*
 * Holds typed references to one surat row of a reciter's downloads: download, cancel and delete
 * buttons, a circular loading indicator, a linear progress bar, and the surat name and
 * downloaded-ayat texts. The @JvmField fields are plain fields to Java callers, with no getters,
 * and getRoot hands back the ConstraintLayout root.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of layout item_reciter_surat_download: one surat row of a reciter's downloads (SuratDownloadItem binds it). */
class ItemReciterSuratDownloadBinding(
    private val rootView: ConstraintLayout,
    @JvmField val cancelActionButton: MaterialButton,
    @JvmField val deleteActionButton: MaterialButton,
    @JvmField val downloadActionButton: MaterialButton,
    @JvmField val downloadLoadingIndicator: CircularProgressIndicator,
    @JvmField val downloadProgressIndicator: LinearProgressIndicator,
    @JvmField val downloadedAyatTextView: TextView,
    @JvmField val suratNameTextView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
