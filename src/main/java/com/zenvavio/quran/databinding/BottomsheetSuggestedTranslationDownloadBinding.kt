/*
 * Binds the suggested-translation sheet's LinearLayout root and four of its children by id, and
 * fails on the first one the layout lacks.
 */
package com.zenvavio.quran.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zenvavio.prayertime.R

/** View binding of layout bottomsheet_suggested_translation_download: the first-run translation offer. */
class BottomsheetSuggestedTranslationDownloadBinding(
    private val rootView: LinearLayout,
    @JvmField val messageTextView: TextView,
    @JvmField val downloadProgressIndicator: CircularProgressIndicator,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val laterButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic so Java callers can call bind on the class itself.
         */
        @JvmStatic
        fun bind(root: View): BottomsheetSuggestedTranslationDownloadBinding {
            // T is inferred from the constructor parameter at each call, so every lookup is cast
            // to the type that parameter needs; a missing id throws with its resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The root cast throws if the layout's root is not a LinearLayout.
            return BottomsheetSuggestedTranslationDownloadBinding(root as LinearLayout, find(R.id.messageTextView),
                find(R.id.downloadProgressIndicator), find(R.id.downloadButton), find(R.id.laterButton))
        }
    }
}
