/*
 * Lets the user pick how many minutes before a prayer a reminder fires and how it alerts, whether
 * by a notification type, a ringtone or a copied custom audio file. onCreate reads the prayer kind
 * from the activity intent and loads the stored PrayerNotificationParcel through ReminderSettings.
 * onCreateView fills the minute spinner and the choice list from that parcel, so onCreate must run
 * first. Picker results arrive in onActivityResult, which works out a title or copies the audio.
 * It then hands off to updateNotificationChoice, which saves the parcel, announces the change and
 * moves the list's highlight.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Spinner
import androidx.fragment.app.l0_2
import app.datetime.TimeFormats
import app.notification.NotificationOption
import app.notification.PrayerNotificationParcel
import util.CloseUtils
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import adapter.ChoiceAdapter
import app.AppComponent
import file.FileNames
import reminder.ReminderSettings
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class PrayerTimeBeforeNotificationFragment : l0_2() {
    var reminderSpinner: Spinner? = null
    var choiceListView: ListView? = null
    var prayerSchedule: PrayerTime? = null
    var notificationSetting:PrayerNotificationParcel? = null
    var settingStore: ReminderSettings? = null
    var choiceAdapter: ChoiceAdapter? = null
    var selectedChoice: NotificationOption? = null
    /**
     * Spinner position i maps to reminderMinutes[i], and position 0 (0 minutes) is labelled as no
     * reminder. A stored offset of 15 therefore selects position 4.
     */
    val reminderMinutes = intArrayOf(0, 2, 5, 10, 15, 20, 25, 30, 45, 60)
    val spinnerSelectListener = ItemSelectedListener(this, 0)
    val listClickListener = NotificationListClickListener(this, 0)

    /**
     * Writes the chosen type and sound into the loaded parcel and saves it. The title is
     * overwritten only for ALARM, so other types keep the earlier title. It needs
     * notificationSetting and settingStore from onCreate and choiceAdapter from onCreateView.
     */
    fun updateNotificationChoice(choice: NotificationOption, soundPath: String, title: String) {
        val pc = notificationSetting
        pc!!.type = choice.type
        pc.ringtone = soundPath
        if (choice.type == NotificationType.ALARM) {
            pc.title = title
        }
        settingStore!!.saveBeforePrayerNotification(pc)

        // The change notice is sent only after the parcel has been saved.
        val activity = requireActivity()
        AppComponent.notifySettingsChanged(activity)
        Log.d("prayertime", "UPDATE PREFERENCE" + choice.type.value)
        // Clears the old highlight before marking the new type, so only one choice appears
        // selected.
        choiceAdapter!!.clearSelection()
        choiceAdapter!!.setSelectedType(choice.type)
        choiceAdapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code, or any result other than OK, are ignored.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            // Ringtone Picker result
            val pickedUri = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (pickedUri != null) {
                val uriStr = pickedUri.toString()
                // A blank URI gives the default label. Otherwise the ringtone's own title is used,
                // then the URI's last path segment, then the default. Any exception along the way
                // also falls back to the default.
                var title = try {
                    if (uriStr.isBlank()) {
                        getString(R.string.default_)
                    } else {
                        val uri = Uri.parse(uriStr)
                        val ringtone = RingtoneManager.getRingtone(requireContext(), uri)
                        ringtone?.getTitle(requireContext()) ?: uri.lastPathSegment ?: getString(R.string.default_)
                    }
                } catch (e: Exception) {
                    getString(R.string.default_)
                }
                // selectedChoice must have been set by the list click before the picker opened;
                // otherwise the !! throws.
                val choice = selectedChoice!!
                choice.summary = title
                updateNotificationChoice(choice, pickedUri.toString(), title)
                choiceAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            // Custom audio picker result
            val uri = data?.data
            if (uri != null) {
                val resolver = requireActivity().contentResolver
                // If the resolver returns no stream, nothing is copied or saved.
                resolver.openInputStream(uri)?.use { inputStream ->
                    val alarmDir = File("${requireContext().filesDir.absolutePath}/alarm")
                    if (!alarmDir.exists()) alarmDir.mkdirs()
                    val displayName = CloseUtils.getFileName(resolver, uri)
                    val ext = FileNames.getExtension(displayName) ?: ""
                    // A picked "ring.mp3" becomes "alarm_<millis>.mp3", and a name with no
                    // extension ends in a bare dot. The millisecond stamp keeps each copy's name
                    // distinct.
                    val fileName = "alarm_${System.currentTimeMillis()}.$ext"
                    val destFile = File("${requireContext().filesDir.absolutePath}/alarm/$fileName")
                    BufferedInputStream(inputStream).use { input ->
                        BufferedOutputStream(FileOutputStream(destFile)).use { output ->
                            val buffer = ByteArray(4096)
                            var read: Int
                            // read returns -1 at end of stream, which ends the loop. The data is
                            // copied in 4096-byte chunks, and both use blocks close their streams
                            // even if the copy fails.
                            while (input.read(buffer).also { read = it } > 0) {
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                    val choice = selectedChoice!!
                    choice.summary = displayName
                    // Stores the path of the private copy in filesDir/alarm rather than the picked
                    // content URI.
                    updateNotificationChoice(choice, destFile.path, displayName)
                    choiceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        val pkName = intent.getStringExtra("prayer_kind")
        // The activity intent must carry "prayer_kind" holding an exact PrayerKindEnum name. A
        // missing extra throws at the !!, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        val pke = PrayerKindEnum.valueOf(pkName!!)
        // JUMAH is mapped to DHUHR, so the Friday prayer loads and saves the same before-prayer
        // setting as Dhuhr.
        prayerSchedule = PrayerTime().apply { kind = if (pke == PrayerKindEnum.JUMAH) PrayerKindEnum.DHUHR else pke }
        settingStore = ReminderSettings(requireContext(), 2)
        notificationSetting = settingStore!!.loadBeforePrayerNotification(prayerSchedule!!)
        // Keeps this fragment instance across configuration changes, so the loaded parcel and
        // selectedChoice outlive a rotation.
        retainInstance = true
        Log.d("prayertime", "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.prayer_time_before_prayer_notification_fragment,
                container, false)
        reminderSpinner = view.findViewById<View>(R.id.prayer_time_before_prayer_select_time_spinner) as Spinner
        choiceListView = view.findViewById<View>(R.id.prayer_time_before_prayer_notif_choice_listview) as ListView
        val prayerTime = prayerSchedule
        Log.d("prayertime", "Prayer Kind " + prayerTime!!.kind.value)
        val spinnerAdapter = ArrayAdapter<String>(requireActivity(), R.layout.bigger_spinner)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAdapter.add(getString(R.string.prayer_time_notification_none))
        // Starts at 1 because position 0 already holds the "none" label.
        for (i in 1 until reminderMinutes.size) {
            val minutes = reminderMinutes[i]
            spinnerAdapter.add(TimeFormats.minutesText(minutes, requireContext()))
        }
        reminderSpinner!!.setAdapter(spinnerAdapter)
        val notif = notificationSetting
        val reminderTime = notif!!.offset
        var selectedIndex = 0
        // If the stored offset is not in reminderMinutes, selectedIndex stays 0 and the spinner
        // shows no reminder.
        for (i in reminderMinutes.indices) {
            if (reminderMinutes[i] == reminderTime) {
                selectedIndex = i
                break
            }
        }
        reminderSpinner!!.setSelection(selectedIndex)
        reminderSpinner!!.setOnItemSelectedListener(spinnerSelectListener)
        choiceAdapter = ChoiceAdapter(requireActivity(), 0)
        // Builds one choice per notification type except NONE. Only the ALARM choice shows the
        // stored title as its summary, and the choice matching the stored type is marked enabled.
        for (type in NotificationType.entries) {
            if (type != NotificationType.NONE) {
                val choice = NotificationOption().apply { setType(type) }
                if (type == NotificationType.ALARM) {
                    choice.summary = notif.title
                }
                if (type == notif.type) {
                    choice.isEnabled = true
                }
                choiceAdapter!!.add(choice)
            }
        }
        choiceListView!!.setAdapter(choiceAdapter)
        choiceListView!!.setOnItemClickListener(listClickListener)
        choiceAdapter!!.notifyDataSetChanged()
        return view
    }
}
