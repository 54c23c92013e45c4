/*
 * Turns a choice from the alarm-source bottom sheet into a system picker launch, or turns a chosen
 * index into a notification type. The constructor's kind decides how owner and the invoke argument
 * are cast. Kinds 0 and 1 expect a fragment and a Source value. Any other kind expects a
 * (NotificationType) -> Unit callback and an Int. The fragment branches start an activity for
 * result on that fragment, so the picked ringtone or audio file comes back to its onActivityResult
 * with request code 124 or 125.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.module.notification.entity.NotificationType

/**
 * Callback for the alarm-source bottom sheet (kinds 0 and 1: opens the ringtone
 * picker or an audio file chooser) and for picking a notification type by index.
 */
class AlarmSourcePickerHandler(private val kind: Int, private val owner: Any) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
        val fragment = owner as PrayerTimeBeforeNotificationFragment
        val src = arg as SelectAlarmSourceBottomSheetFragment.Source
        when (src) {
            SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                // Preselects the ringtone saved in the before-prayer setting; when the setting or
                // its URI is null, the system default alarm sound is marked instead.
                val uri = fragment.beforeSetting?.ringtoneUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri))
                fragment.startActivityForResult(intent, 124)
            }
            SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "audio/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                fragment.startActivityForResult(
                    Intent.createChooser(intent, fragment.getString(R.string.select_audio_file)),
                    125
                )
            }
        }
    }
            1 -> {
        val fragment = owner as NotificationSettingFragment
        val src = arg as SelectAlarmSourceBottomSheetFragment.Source
        when (src) {
            SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                // Same flow as kind 0, except the existing URI comes from the fragment's
                // alarmSetting.
                val uri = fragment.alarmSetting?.ringtoneUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(uri))
                fragment.startActivityForResult(intent, 124)
            }
            SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "audio/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                fragment.startActivityForResult(
                    Intent.createChooser(intent, fragment.getString(R.string.select_audio_file)),
                    125
                )
            }
        }
    }
            else -> {
        @Suppress("UNCHECKED_CAST")
        val original = owner as (NotificationType) -> Unit
        val index = arg as Int
        // The index is used as is, so a value outside NOTIFICATION_TYPES throws
        // IndexOutOfBoundsException.
        original(NotificationSettingBottomSheetFragment.NOTIFICATION_TYPES[index])
    }
        }
        return Unit
    }
}
