/*
 * Runs once after a layout pass and then unregisters itself, recomputing the activity's content
 * padding. Any non-zero type first publishes the recitation control's measured height on the
 * EventBus.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readsurat.RennevexControlVisibilityChangedEvent
import org.greenrobot.eventbus.EventBus

// type 0 waits for the content layout, any other type waits for the ayat header
class AyatGroupLayoutListener(val fragment: ReadAyatGroupBaseActivity, val type: Int) :
        ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    when (type) {
      0 -> {
        fragment.updateContentPadding()
        fragment.viewBinding.autoScrollControlLayout.root.viewTreeObserver
          .removeOnGlobalLayoutListener(this)
      }
      else -> {
        // The height is read inside the layout callback, after the view has been measured.
        val firstAyatHeight = fragment.viewBinding.recitationControlLayout.root.height
        EventBus.getDefault().post(RennevexControlVisibilityChangedEvent(firstAyatHeight, true))
        // Continuous mode does not store the height as recitation padding. Other modes store it
        // before updateContentPadding runs.
        if (fragment.viewModel.ayatViewMode.value != AyatViewMode.CONTINUOUS) {
          fragment.readingSession?.recitationPaddingHeight = firstAyatHeight
        }
        fragment.updateContentPadding()
        // Removal uses this view's observer, so this type must be registered on the recitation
        // control's observer to fire only once.
        fragment.viewBinding.recitationControlLayout.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    }
  }
}
