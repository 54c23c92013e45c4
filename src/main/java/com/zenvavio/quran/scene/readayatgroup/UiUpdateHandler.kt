/*
 * Applies download and message updates to the recitation panel, with the id choosing what is
 * updated: the download flag, the progress bar, the progress text, the downloading group's
 * visibility, or a short toast.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R

class UiUpdateHandler(
    val activity: ReadAyatGroupBaseActivity,
    val id: Int
) : (Any?) -> Unit {

    // The id picks which observer callback this instance performs.
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val downloading = (value as Boolean?)!!
                // Stores the flag before calling updateRecitationPanel, so that call can see the
                // new value. A null value throws at the !!.
                activity.downloadInProgress = downloading
                activity.updateRecitationPanel()
            }
            1 -> {
                val progress = value as Int?
                val indicator: LinearProgressIndicator =
                    activity.viewBinding.root.findViewById<LinearProgressIndicator>(R.id.downloadingProgressIndicator)!!
                // A null progress value, or a missing indicator view, throws at the !!.
                indicator.progress = progress!!
            }
            2 -> {
                activity.viewBinding.root.findViewById<TextView>(R.id.downloadingProgressTextView)!!
                    .text = value as String?
            }
            3 -> {
                val visible = value as Boolean
                if (visible) {
                    activity.viewBinding.recitationControlLayout.downloadingGroup.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the group's space in the layout, so the panel does not shift
                    // when downloading stops.
                    activity.viewBinding.recitationControlLayout.downloadingGroup.visibility = View.INVISIBLE
                }
                return Unit
            }
            else -> {
                // The value is a string resource id, not text.
                val messageId = value as Int
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
