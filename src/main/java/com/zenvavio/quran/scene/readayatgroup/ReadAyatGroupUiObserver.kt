/*
 * Observers that copy view-model values into the download bottom sheet and the player. One sets
 * the progress indicator and another sets the status text. A visibility value is stored on the
 * activity before toggleBottomSheet runs. A string resource id becomes a short toast, and a flag
 * shows or hides the player's status view.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenvavio.prayertime.R

class ReadAyatGroupUiObserver(private val activity: ReadAyatGroupActivity) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        val view = activity.viewBinding.bottomSheetDownloading.findViewById<LinearProgressIndicator>(R.id.downloadingProgressIndicator)
        view.setProgress(progress)
    }
}

class ReadAyatGroupUiObserver1(private val activity: ReadAyatGroupActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        // Stored before toggleBottomSheet is called, so the call sees the new value.
        activity.downloadProgressVisible = visible
        activity.toggleBottomSheet()
    }
}

class ReadAyatGroupUiObserver2(private val activity: ReadAyatGroupActivity) : (String) -> Unit {

    override fun invoke(text: String) {
        val view = activity.viewBinding.bottomSheetDownloading.findViewById<TextView>(R.id.downloadingProgressTextView)
        view.text = text
    }
}

class ReadAyatGroupUiObserver3(private val activity: ReadAyatGroupActivity) : (Int) -> Unit {

    /**
     * The Int is a string resource id, passed to the resource-id overload of makeText.
     */
    override fun invoke(text: Int) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}

class ReadAyatGroupUiObserver4(private val activity: ReadAyatGroupActivity) : (Boolean) -> Unit {

    override fun invoke(enable: Boolean) {
        if (enable) {
            activity.viewBinding.rennevexPlayer.statusView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the status view's space in the layout, so hiding it does not shift
            // the other views.
            activity.viewBinding.rennevexPlayer.statusView.visibility = View.INVISIBLE
        }
    }
}
