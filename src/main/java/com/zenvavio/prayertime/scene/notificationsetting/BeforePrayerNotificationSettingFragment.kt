/*
 * Lets the user choose how many minutes before a prayer a notification fires and which
 * notification type it uses. Each change is saved through BeforePrayerNotificationRepository, and
 * alarm scheduling is then restarted via ServiceUtil. onCreate reads the prayer kind from the host
 * activity's intent, mapping JUMAH to DHUHR, and loads the stored setting. onCreateView uses that
 * setting to preselect the spinner and mark the active row. Choosing the alarm row opens a bottom
 * sheet that starts a ringtone picker or a file chooser, and onActivityResult feeds the result
 * into updatePreference, which every handler shares along with the beforePrayerNotification state.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Spinner

import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.adapter.PrayerTimeNotificationSettingAdapter
import com.zenvavio.prayertime.common.utils.AzaanUtils
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.module.notification.entity.BeforePrayerNotification
import com.zenvavio.prayertime.module.notification.entity.NotificationItem
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.BeforePrayerNotificationRepository
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.util.ServiceUtil
import com.zenvavio.prayertime.util.getFileExtension
import com.zenvavio.prayertime.util.getFileName

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

open class BeforePrayerNotificationSettingFragment : Fragment() {
    @JvmField
    protected var prayerTime: PrayerTime? = null
    protected var isJumahMode: Boolean = false
    /**
     * Spinner positions map one-to-one to these minute values. Index 0 (zero minutes) is shown as
     * the none label and hides the type list, so this order must match the labels built in
     * onCreateView.
     */
    private val minutesChoiceArr = intArrayOf(0, 2, 5, 10, 15, 20, 25, 30, 45, 60)

    @JvmField
    protected var beforePrayerNotificationRepository: BeforePrayerNotificationRepository? = null
    @JvmField
    protected var beforePrayerNotification: BeforePrayerNotification? = null

    private var timeChoiceSpinner: Spinner? = null
    private var notificationChoiceListView: ListView? = null

    private var notificationSettingAdapter: PrayerTimeNotificationSettingAdapter? = null

    private var selectedItem: NotificationItem? = null

    /**
     * Spinners usually also report the initial selection once laid out, so opening the screen can
     * save the current minutes again and restart scheduling.
     */
    var timeChoicesOnClick: OnItemSelectedListener = object : OnItemSelectedListener {
      override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while no reminder is
        // set.
        if (i == 0) {
          notificationChoiceListView!!.visibility = View.INVISIBLE
        } else {
          notificationChoiceListView!!.visibility = View.VISIBLE
        }

        // The position indexes minutesChoiceArr directly, e.g. the 15 minutes label at position 4
        // stores 15; the service restart then reschedules with the new offset.
        beforePrayerNotification!!.minutes = minutesChoiceArr[i]
        beforePrayerNotificationRepository!!.saveMinutes(beforePrayerNotification!!)
        ServiceUtil.startCreatePrayerAlarmService(requireActivity())
      }

      override fun onNothingSelected(adapterView: AdapterView<*>?) {
      }
    }

    /**
     * The alarm row defers saving until a sound source is picked, keeping selectedItem so
     * onActivityResult knows which row to update; other rows save at once with a null sound URI.
     */
    private val notificationListListener: OnItemClickListener =
      object : OnItemClickListener {
        override fun onItemClick(
          adapterView: AdapterView<*>?,
          view: View?,
          i: Int,
          l: Long,
        ) {
          selectedItem = notificationSettingAdapter!!.getItem(i)

          if (selectedItem!!.notificationType === NotificationType.ALARM) {
            showSelectAlarmSourceBottomSheet()
            return
          }
          updatePreference(selectedItem!!, null, null)
        }
      }


    /**
     * soundUri is always overwritten, so a non-alarm choice clears it, while soundName changes
     * only for ALARM and so keeps the last alarm name. The adapter is reset before marking so the
     * chosen type shows as the active one.
     */
    private fun updatePreference(item: NotificationItem, alarmUri: String?, soundName: String?) {
      beforePrayerNotification!!.notificationType = item.notificationType
      beforePrayerNotification!!.soundUri = alarmUri

      if (item.notificationType == NotificationType.ALARM) {
        beforePrayerNotification!!.soundName = soundName
      }
      beforePrayerNotificationRepository!!.saveNotificationSettings(beforePrayerNotification!!)

      ServiceUtil.startCreatePrayerAlarmService(requireActivity())

      Log.d("prayertime", "UPDATE PREFERENCE" + item.notificationType.value)
      notificationSettingAdapter!!.resetActivatedStatus()
      notificationSettingAdapter!!.setAsActive(item.notificationType)
      notificationSettingAdapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // The host intent must carry a prayer_kind extra naming a PrayerKindEnum constant; a missing
      // extra fails on the non-null assertion and an unknown name makes valueOf throw
      // IllegalArgumentException.
      val bundle = requireActivity().intent.getStringExtra("prayer_kind")!!
      var prayerKind: PrayerKindEnum = PrayerKindEnum.valueOf(bundle)!!

      prayerTime = PrayerTime()

      // Jumah uses the Dhuhr notification settings
      if (prayerKind == PrayerKindEnum.JUMAH) {
        prayerKind = PrayerKindEnum.DHUHR
      }

      // This PrayerTime serves as the lookup key for the repository call below and for logging.
      prayerTime!!.prayerKind = prayerKind

      beforePrayerNotificationRepository =
        BeforePrayerNotificationRepository(requireContext())
      beforePrayerNotification=
        beforePrayerNotificationRepository!!.getBeforePrayerTime(prayerTime)

      // Retaining the instance keeps the loaded setting and selectedItem across configuration
      // changes while a picker is open.
      retainInstance = true
      Log.d("prayertime", "onCreate")
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
    ): View? {
      val view =
        inflater.inflate(
          R.layout.prayer_time_before_prayer_notification_fragment,
          container,
          false,
        )

      timeChoiceSpinner =
        view.findViewById<Spinner>(R.id.prayer_time_before_prayer_select_time_spinner)
      notificationChoiceListView =
        view.findViewById<ListView>(R.id.prayer_time_before_prayer_notif_choice_listview)

      Log.d("prayertime", "Prayer Kind " + prayerTime!!.prayerKind.value)

      // Labels mirror minutesChoiceArr: index 0 is the none string, then each later value such as
      // 10 followed by the localized minutes word.
      val spinnerAdapter =
        ArrayAdapter<String>(requireActivity(), R.layout.bigger_spinner)
      spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
      spinnerAdapter.add(getString(R.string.prayer_time_notification_none))

      for (i in 1..<minutesChoiceArr.size) {
        spinnerAdapter.add(
          String.format(
            Locale.getDefault(),
            "%1\$d " + getString(R.string.prayer_time_minutes),
            minutesChoiceArr[i],
          ),
        )
      }

      timeChoiceSpinner!!.adapter = spinnerAdapter
      // A stored value missing from minutesChoiceArr falls back to index 0, the none entry.
      timeChoiceSpinner!!.setSelection(getSelectedSpinnerIndex(beforePrayerNotification!!.minutes))
      timeChoiceSpinner!!.onItemSelectedListener = timeChoicesOnClick

      notificationSettingAdapter = PrayerTimeNotificationSettingAdapter(requireActivity())
      // One row per NotificationType except NONE, in enum order; only the ALARM row carries the
      // stored sound name, and the row matching the stored type starts activated.
      for (elementType in NotificationType.entries) {
        if (elementType == NotificationType.NONE) {
          continue
        }

        val item = NotificationItem()
        item.notificationType = elementType

        if (elementType == NotificationType.ALARM) {
          item.soundName = beforePrayerNotification!!.soundName
        }

        if (elementType == beforePrayerNotification!!.notificationType) {
          item.isActivated = true
        }

        notificationSettingAdapter!!.add(item)
      }

      notificationChoiceListView!!.adapter = notificationSettingAdapter
      notificationChoiceListView!!.onItemClickListener = notificationListListener
      notificationSettingAdapter!!.notifyDataSetChanged()

      return view
    }

    /**
     * Linear search over the choices, e.g. 30 returns 7, while 7, which is not offered, returns 0.
     */
    private fun getSelectedSpinnerIndex(minutes: Int): Int {
      for (i in 0..<minutesChoiceArr.size) {
        if (minutesChoiceArr[i] == minutes) {
          return i
        }
      }
      return 0
    }

    /**
     * If selectedItem is null when an alarm picker result arrives, the ALARM row is looked up
     * instead; cancelled results and other request codes change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      if (selectedItem == null && (requestCode == RINGTONE_REQUEST_CODE || requestCode == FILE_ALARM_REQUEST_CODE)) {
        selectedItem = findAlarmItem()
      }
      if (requestCode == RINGTONE_REQUEST_CODE && resultCode == RESULT_OK) {
        // A null pick, as the ringtone picker returns for a silent choice, leaves the setting
        // unchanged; otherwise the URI is stored as given and its title shown.
        val pickedUri = data?.getParcelableExtra<Uri?>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        if (pickedUri != null) {
          val title = resolveAlarmTitle(pickedUri.toString())
          selectedItem?.soundName = title
          updatePreference(selectedItem!!, pickedUri.toString(), title)
          notificationSettingAdapter?.notifyDataSetChanged()
        }
      } else if (requestCode == FILE_ALARM_REQUEST_CODE && resultCode == RESULT_OK) {
        val uri = data?.data
        if (uri != null) {
          // The picked content is copied into the app's alarm directory so the stored value is a
          // local file path rather than the content URI.
          val inputStream = requireActivity().contentResolver.openInputStream(uri)
          inputStream?.use { stream ->
            val dir = File(AzaanUtils.getAlarmFileDir(requireContext()))
            if (!dir.exists()) dir.mkdirs()
            val fileName = requireActivity().contentResolver.getFileName(uri)
            val fileExtension = fileName.getFileExtension() ?: ""
            // The timestamp keeps copies from overwriting each other; with no extension the name
            // ends in a bare dot, e.g. alarm_123.
            val newFileName = "alarm_${System.currentTimeMillis()}.$fileExtension"
            val destinationPath = "${AzaanUtils.getAlarmFileDir(requireContext())}/$newFileName"
            val destinationFile = File(destinationPath)

            BufferedInputStream(stream).use { input ->
              BufferedOutputStream(FileOutputStream(destinationFile)).use { output ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // read returns -1 at end of stream, ending the loop, and each pass writes only the
                // bytes actually read.
                while (input.read(buffer).also { bytesRead = it } > 0) {
                  output.write(buffer, 0, bytesRead)
                }
              }
            }

            selectedItem?.soundName = fileName

            // The saved URI is the copied file's path, while the shown name is the original file
            // name.
            updatePreference(selectedItem!!, destinationPath, fileName)
            notificationSettingAdapter?.notifyDataSetChanged()
          }
        }
      }
    }

    /**
     * Returning the adapter's own ALARM row means updates mark the visible row; without an adapter
     * or such a row, a detached ALARM item is returned whose changes reach only the saved setting.
     */
    private fun findAlarmItem(): NotificationItem {
      val adapter = notificationSettingAdapter
      if (adapter != null) {
        for (i in 0..<adapter.count) {
          val item = adapter.getItem(i)
          if (item?.notificationType == NotificationType.ALARM) {
            return item
          }
        }
      }
      return NotificationItem().apply { notificationType = NotificationType.ALARM }
    }

    private fun showSelectAlarmSourceBottomSheet() {
      // The sheet only reports the chosen source; this fragment starts the picker, so the result
      // comes back to its own onActivityResult.
      val bottomSheet = SelectAlarmSourceBottomSheetFragment().apply {
        pickerLauncher = { source ->
          when (source) {
            SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> openRingtonePicker()
            SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> openFilePicker()
          }
        }
      }

      bottomSheet.show(parentFragmentManager, "select_alarm_source_before")
    }

    private fun openRingtonePicker() {
      val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
        putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
        putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
        // Preselects the stored sound, else the system default alarm; if both are null the extra
        // is null and nothing is preselected.
        val current = beforePrayerNotification?.soundUri
          ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)?.toString()
        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current?.toUri())
      }
      startActivityForResult(intent, RINGTONE_REQUEST_CODE)
    }

    private fun openFilePicker() {
      val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        // Any audio type, limited to openable content so openInputStream can read it later.
        type = "audio/*"
        addCategory(Intent.CATEGORY_OPENABLE)
      }
      startActivityForResult(
        Intent.createChooser(intent, getString(R.string.select_audio_file)),
        FILE_ALARM_REQUEST_CODE
      )
    }

    /**
     * Falls back from the ringtone title to the URI's last path segment and then the default_
     * string; blank input or any exception yields default_.
     */
    private fun resolveAlarmTitle(uriString: String): String {
      return try {
        if (uriString.isNotBlank()) {
          val uri = uriString.toUri()
          RingtoneManager.getRingtone(requireContext(), uri)?.getTitle(requireContext())
            ?: uri.lastPathSegment ?: getString(R.string.default_)
        } else {
          getString(R.string.default_)
        }
      } catch (_: Exception) {
        getString(R.string.default_)
      }
    }

    companion object {
        /**
         * These codes tell the two picker results apart in onActivityResult.
         */
        private const val RINGTONE_REQUEST_CODE = 124
        private const val FILE_ALARM_REQUEST_CODE = 125
    }
}
