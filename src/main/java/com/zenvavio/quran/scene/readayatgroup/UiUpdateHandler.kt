package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R

class UiUpdateHandler(
    val activity: ReadAyatGroupBaseActivity,
    val id: Int
) : (Any?) -> Any? {

    // The id picks which observer callback this instance performs.
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                // A null value throws here.
                val downloading = (value as Boolean?)!!
                activity.downloadInProgress = downloading
                activity.updateAutoScrollPanel()
            }
            1 -> {
                val progress = value as Int?
                val indicator: LinearProgressIndicator =
                    activity.viewBinding.rootLayout.findViewById(R.id.downloadingProgressIndicator)
                // A null progress throws.
                indicator.progress = progress!!
            }
            2 -> {
                activity.viewBinding.rootLayout.findViewById<TextView>(R.id.downloadingProgressTextView)
                    .text = value as String?
            }
            3 -> {
                val visible = value as Boolean
                if (visible) {
                    activity.viewBinding.rennevexPlayer.loadingIndicator.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the indicator's space, so the player layout does not shift
                    // when it hides.
                    activity.viewBinding.rennevexPlayer.loadingIndicator.visibility = View.INVISIBLE
                }
                return Unit
            }
            else -> {
                // The value is a string resource id, not message text.
                val messageId = value as Int
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
