/*
 * One class that serves as several callbacks for the surat list, where target and type decide how
 * each one behaves. Item clicks, activity results and review completion all cast target to
 * SuratListFragment. Item clicks start a reader activity through the fragment's activityLauncher.
 * A returned activity result asks the view model whether to offer rating. A finished review task
 * marks the rating dialog as shown. Window insets use type: 3 pads the recycler view, and any
 * other type expects an ItemSuratFilterBinding target. A target of the wrong class makes the cast
 * throw.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import timber.log.Timber
import com.zenvavio.prayertime.databinding.ItemSuratFilterBinding

class SuratListCallback(val target: Any, val type: Int) : OnItemClickListener, ActivityResultCallback<ActivityResult>,
  OnCompleteListener<Void?>, OnApplyWindowInsetsListener {
  override fun onItemClick(item: Item<*>, view: View) {
    // Throws ClassCastException if the callback was built around the filter header binding rather
    // than the fragment.
    with(target as SuratListFragment) {
      Timber.d(item.toString())
      when (item) {
        is LastReadShortcutItem -> {
          val ayat = item.ayat
          // A juz location opens the juz reader with the juz and the ayat. Every other location
          // opens the surat reader at the ayat's own surat.
          if (item.readLocation == ReadLocation.JUZ) {
            val context = requireContext()
            val launcher = activityLauncher
            // A JUZ location must carry juzInfo; a null value throws NullPointerException here.
            val juzInfo = item.juzInfo!!
            val intent = Intent(context, ReadJuzActivity::class.java)
            intent.putExtra("EXTRA_SELECTED_JUZ", juzInfo)
            intent.putExtra("EXTRA_AYAT", ayat)
            launcher.launch(intent)
          } else {
            val context = requireContext()
            val launcher = activityLauncher
            val intent = Intent(context, ReadSuratActivity::class.java)
            intent.putExtra("EXTRA_SURAT", ayat.surat)
            intent.putExtra("EXTRA_AYAT", ayat)
            launcher.launch(intent)
          }
        }
        is SuratItem -> {
          val context = requireContext()
          val launcher = activityLauncher
          val intent = Intent(context, ReadSuratActivity::class.java)
          intent.putExtra("EXTRA_SURAT", item.surat)
          launcher.launch(intent)
        }
      }
    }
  }

  override fun onActivityResult(result: ActivityResult) {
    (target as SuratListFragment).viewModel.checkIfShouldShowRatingDialog()
  }

  /**
   * The task is not inspected, so a failed review flow also marks the dialog as shown.
   */
  override fun onComplete(task: Task<Void?>) {
    with(target as SuratListFragment) {
      Timber.d("review done")
      viewModel.setRatingDialogShown()
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    return when (type) {
      3 -> {
        val listFragment = target as SuratListFragment
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutOutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Each side gets the sum of navigation bar and cutout insets; for example, nav left 0 plus
        // cutout left 80 gives left padding 80. The top padding is kept. The bottom follows the
        // keyboard height, dropping to 0 when the keyboard is hidden.
        listFragment.viewBinding.suratRecyclerView.setPadding(
          navigationBarInsets.left + cutOutInsets.left,
          listFragment.viewBinding.suratRecyclerView.paddingTop,
          navigationBarInsets.right + cutOutInsets.right,
          imeInsets.bottom,
        )
        // The insets are returned unconsumed, so child views still receive them.
        insets
      }
      else -> {
        val header = (target as ItemSuratFilterBinding)
        val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
        // A zero IME bottom means the keyboard is closed. Focus then leaves the filter field, so
        // the cursor does not stay in it.
        if (imeInset.bottom == 0) {
          header.filterEditText.clearFocus()
        }
        insets
      }
    }
  }
}
