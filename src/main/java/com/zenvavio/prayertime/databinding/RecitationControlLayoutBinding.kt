/*
 * Holds the reader's recitation panel: the transport buttons, the reciter image and name, the
 * now-playing and downloading texts, and three ConstraintLayout Groups. A Group sets the
 * visibility of every view it references at once. downloadingGroup, downloadFailedGroup and
 * playingGroup can therefore each show or hide their set of views in one call. The binding is
 * built through its constructor.
 */
package com.zenvavio.prayertime.databinding

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/** View binding of the reader's recitation panel (recitationControlLayout in activity_read_sura). */
class RecitationControlLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val audioManagerImageButton: ImageButton,
    @JvmField val downloadFailedGroup: Group,
    @JvmField val downloadingGroup: Group,
    @JvmField val downloadingTextView: TextView,
    @JvmField val rennevexRulesImageButton: ImageButton,
    @JvmField val nextImageButton: ImageButton,
    @JvmField val nowPlayingTextView: TextView,
    @JvmField val pauseImageButton: ImageButton,
    @JvmField val playImageButton: ImageButton,
    @JvmField val playingGroup: Group,
    @JvmField val prevImageButton: ImageButton,
    @JvmField val reciterImageView: ImageView,
    @JvmField val reciterNameTextView: TextView,
    @JvmField val repeatAyatImageButton: ImageButton,
    @JvmField val rewindImageButton: ImageButton,
    @JvmField val stopImageButton: ImageButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
