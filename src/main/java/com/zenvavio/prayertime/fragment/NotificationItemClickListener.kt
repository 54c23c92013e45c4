/*
 * Handles taps on the prayer notification list and launches the pickers for alarm sounds. A tap
 * records the chosen option on the owning fragment. An ALARM option opens a bottom sheet whose
 * choice calls openPicker, which starts a ringtone or file picker whose result returns to the
 * owner's onActivityResult. Any other type is applied at once.
 */
package com.zenvavio.prayertime.fragment

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.AdapterView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import app.notification.NotificationOption
import timber.log.Timber

class NotificationItemClickListener(val owner: PrayerTimeNotificationFragment) : AdapterView.OnItemClickListener {

  override fun onItemClick(
    parent: AdapterView<*>?,
    view: View?,
    position: Int,
    id: Long,
  ) {

    // The adapter entry must be a non-null NotificationOption, or the !! below throws.
    val notificationOption = owner.listAdapter!!.getItem(position) as NotificationOption?
    owner.selectedItem = notificationOption
    if (notificationOption!!.type == NotificationType.ALARM) {
      val sheet = SelectAlarmSourceBottomSheetFragment()
      // The sheet calls back with the chosen source. Until a picker returns, the selection is only
      // stored in selectedItem and is not saved.
      sheet.pickerLauncher = ::openPicker
      sheet.show(
        owner.parentFragmentManager,
        "select_alarm_source"
      )
    } else {
      // Non-alarm types carry no sound, so both the path and the name are passed as null.
      owner.applySelection(owner.selectedItem, null, null)
    }
    // For alarms this is logged before any sound has been picked.
    Timber.d("notification option %s", owner.selectedItem!!.type.value)
  }

  /** Opens the chosen alarm source; its result comes back to the owner as 124 (ringtone) or 125 (file). */
  @Suppress("DEPRECATION")
  fun openPicker(source: SelectAlarmSourceBottomSheetFragment.Source) {
    when (source) {
      SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        // Only this manufacturer at API 33 and above asks the picker for TYPE_RINGTONE.
        val type = if (Build.MANUFACTURER.lowercase() == "samsung" && Build.VERSION.SDK_INT >= 33) {
          RingtoneManager.TYPE_RINGTONE
        } else {
          RingtoneManager.TYPE_ALARM
        }
        // The chosen type also decides which list of sounds the picker offers.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
        // The saved alarm tone, or the default alarm tone, shows as the current selection.
        intent.putExtra(
          RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
          Uri.parse(owner.prayerSchedule!!.description
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()),
        )
        owner.startActivityForResult(intent, 124)
      }
      SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "audio/*"
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, which the
        // owner does when it copies the file.
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        owner.startActivityForResult(Intent.createChooser(chooseFile, owner.getString(R.string.select_audio_file)), 125)
      }
    }
  }
}
