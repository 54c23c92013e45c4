/*
 * Lets the user set up the imsak notification: a spinner picks the active days and a list picks
 * the notification type. Each change saves the shared ImsakNotification through the repository and
 * restarts the prayer alarm service. Choosing the alarm type opens a bottom sheet that launches
 * either the system ringtone picker or an audio file picker. onActivityResult then stores the
 * chosen sound and marks ALARM as the active type. onCreateView must run first, because it loads
 * the setting, repository and adapter that every listener and result handler dereferences with !!.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.adapter.PrayerTimeNotificationSettingAdapter
import com.zenvavio.prayertime.common.utils.AzaanUtils
import com.zenvavio.prayertime.databinding.PrayerTimeImsakNotificationFragmentBinding
import com.zenvavio.prayertime.fragment.SelectAlarmSourceBottomSheetFragment
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.ImsakNotification
import com.zenvavio.prayertime.module.notification.entity.NotificationItem
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.util.getFileName
import com.zenvavio.prayertime.util.getFileExtension
import com.zenvavio.prayertime.util.ServiceUtil

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class ImsakNotificationSettingFragment : Fragment() {
    /**
     * Placeholder labels that onCreateView overwrites with string resources. An item's index is
     * its spinner position, and that position is passed to AlarmActiveDaysEnum.getAlarmDaysEnum.
     */
    private val days = arrayOf("None", "Senin-Kamis", "Tiap hari")
    private var viewBinding: PrayerTimeImsakNotificationFragmentBinding? = null
    private var imsakNotification: ImsakNotification? = null
    var selectedMinuteItem: Int = 0
    private var notificationSettingAdapter: PrayerTimeNotificationSettingAdapter? = null
    private var imsakNotificationRepository: ImsakNotificationRepositoryImpl? = null
    /**
     * The list row tapped most recently. Its soundName is updated after a picker returns so the
     * row can show the new sound.
     */
    private var selectedItem: NotificationItem? = null
    /**
     * Turns the picked spinner position into an AlarmActiveDaysEnum, saves it, and reschedules
     * alarms. The notification type list is hidden when NONE is chosen, because no alarm will
     * fire.
     */
    var dayChoicesOnClick: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val alarmActiveDays = AlarmActiveDaysEnum.getAlarmDaysEnum(position)
                imsakNotification!!.alarmActiveDays = alarmActiveDays
                imsakNotificationRepository!!.save(imsakNotification!!)
                if (alarmActiveDays != AlarmActiveDaysEnum.NONE) {
                    viewBinding!!.listViewNotificationChoices.visibility = View.VISIBLE
                } else {
                    viewBinding!!.listViewNotificationChoices.visibility = View.GONE
                }
                ServiceUtil.startCreatePrayerAlarmService(requireContext())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it imsakNotification and selectedItem, across
        // configuration changes. The view is still rebuilt through onCreateView.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = PrayerTimeImsakNotificationFragmentBinding.inflate(inflater, container, false)

        val root: View = viewBinding!!.root

        // The array has a fixed size of three, so the spinner always offers exactly three day
        // options.
        days[0] = getString(R.string.suhoor_day_1)
        days[1] = getString(R.string.suhoor_day_2)
        days[2] = getString(R.string.suhoor_day_3)

        val adapter = ArrayAdapter<String?>(
            requireContext(),
            R.layout.bigger_spinner
        )

        for (day in days) {
            adapter.add(day)
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        viewBinding!!.spinnerDayChoices.adapter = adapter
        imsakNotificationRepository = ImsakNotificationRepositoryImpl(activity as Context?)
        imsakNotification = imsakNotificationRepository!!.fetchNotificationSetting()

        // The stored enum's intValue is used directly as the spinner index. For example, an
        // intValue of 2 selects the third label.
        val position =
            imsakNotification!!.alarmActiveDays.intValue
        viewBinding!!.spinnerDayChoices.setSelection(position)
        viewBinding!!.spinnerDayChoices.onItemSelectedListener= dayChoicesOnClick
        notificationSettingAdapter = PrayerTimeNotificationSettingAdapter(requireActivity())

        // Builds one row for each NotificationType except NONE and FULL_ADZAN. Only the ALARM row
        // carries the stored sound name, and the row matching the saved type starts activated.
        for (notificationType in NotificationType.entries) {
            if (notificationType == NotificationType.NONE || notificationType == NotificationType.FULL_ADZAN) {
                continue
            }
            val notificationItem = NotificationItem()
            notificationItem.notificationType = notificationType
            if (notificationType == NotificationType.ALARM) {
                notificationItem.soundName = imsakNotification?.soundName
            }
            if (notificationType == imsakNotification!!.notificationType) {
                notificationItem.isActivated = true
            }
            notificationSettingAdapter!!.add(notificationItem)
        }
        viewBinding!!.listViewNotificationChoices.adapter = notificationSettingAdapter
        // Tapping the ALARM row saves nothing yet. The type is only persisted after a sound comes
        // back in onActivityResult. Any other row is saved at once.
        viewBinding!!.listViewNotificationChoices
            .setOnItemClickListener { _, _, position, _ ->
                selectedItem = notificationSettingAdapter!!.getItem(position)
                if (selectedItem!!.notificationType == NotificationType.ALARM) {
                    showSelectAlarmSourceBottomSheet()
                } else {
                    imsakNotification!!.notificationType = selectedItem!!.notificationType
                    this.updatePreference(imsakNotification!!)
                }
            }

        notificationSettingAdapter!!.notifyDataSetChanged()

        return root
    }

    /**
     * Saves, reschedules the alarm service, then clears every row's active flag before activating
     * the saved type, so exactly one row shows as active.
     */
    private fun updatePreference(imsakNotification: ImsakNotification) {
        imsakNotificationRepository!!.save(imsakNotification)
        ServiceUtil.startCreatePrayerAlarmService(requireContext())

        notificationSettingAdapter!!.resetActivatedStatus()
        notificationSettingAdapter!!.setAsActive(imsakNotification.notificationType)
        notificationSettingAdapter!!.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code matches the picker that sent it. A cancelled or failed result falls
        // through both branches and changes nothing.
        if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val pickedUri: Uri? = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

            pickedUri?.let {
                // The picked URI string becomes soundUri, and its display title is resolved
                // through resolveAlarmTitle.
                val alarmTitle = resolveAlarmTitle(it.toString())
                selectedItem?.soundName = alarmTitle
                imsakNotification!!.soundUri = it.toString()
                imsakNotification!!.soundName = alarmTitle
                imsakNotification!!.notificationType = NotificationType.ALARM
                this.updatePreference(imsakNotification!!)
                notificationSettingAdapter?.notifyDataSetChanged()
            }

        } else if (requestCode == FILE_ALARM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A picked file is copied into the directory from AzaanUtils.getAlarmFileDir, and the
            // local path is stored as soundUri rather than the content URI.
            val uri = data?.data

            if (uri != null) {
                val contentResolver = requireActivity().contentResolver
                val inputStream = contentResolver.openInputStream(uri)

                // use closes the input stream when the block ends. If openInputStream returned
                // null, nothing is saved and no error is shown.
                inputStream.use { stream ->
                    if (stream != null) {
                        val dir = File(AzaanUtils.getAlarmFileDir(requireContext()))
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }

                        val originalName = contentResolver.getFileName(uri)
                        val extension = originalName.getFileExtension().orEmpty()
                        // A timestamp name keeps earlier copies from being overwritten. For
                        // example, "adzan.mp3" becomes "alarm_12345.mp3". A name without an
                        // extension gives "alarm_12345.".
                        val outputFileName = "alarm_${System.currentTimeMillis()}.${extension}"
                        val outputPath = "${AzaanUtils.getAlarmFileDir(requireContext())}/${outputFileName}"

                        val outputFile = File(outputPath)

                        // Copy the picked audio into the app's alarm directory
                        BufferedInputStream(stream).use { input ->
                            BufferedOutputStream(FileOutputStream(outputFile)).use { output ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // Copies the file in chunks of up to 4096 bytes until read returns
                                // -1 at end of stream.
                                while (input.read(buffer).also { len -> bytesRead = len } > 0) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        }

                        // Unlike the ringtone branch, the display name here is the original file
                        // name, not a resolved title.
                        selectedItem?.soundName = originalName
                        imsakNotification!!.soundUri = outputPath
                        imsakNotification!!.soundName = originalName
                        imsakNotification!!.notificationType = NotificationType.ALARM
                        this.updatePreference(imsakNotification!!)
                        notificationSettingAdapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * The sheet only reports the chosen source. The callback then starts the matching picker from
     * this fragment, so its result comes back to onActivityResult here.
     */
    private fun showSelectAlarmSourceBottomSheet() {
        val sheet = SelectAlarmSourceBottomSheetFragment()
        sheet.pickerLauncher = { source ->
            when (source) {
                SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> openRingtonePicker()
                SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> openFilePicker()
            }
        }
        sheet.show(parentFragmentManager, "select_alarm_source_imsak")
    }

    companion object {
        const val BEFORE_IMSAK_VALUE: String = "BEFORE_IMSAK_VALUE"
        const val BEFORE_IMSAK_VALUE_ALARM: String = "BEFORE_IMSAK_VALUE_ALARM"
        private const val BEFORE_IMSAK_ALARM_TITLE: String = "BEFORE_IMSAK_ALARM_TITLE"
        /**
         * These request codes route activity results back to the matching branch in
         * onActivityResult.
         */
        private const val RINGTONE_REQUEST_CODE = 124
        private const val FILE_ALARM_REQUEST_CODE = 125
        private const val ALARM_SUHOOR_REQUEST_CODE = 126
    }

    private fun openRingtonePicker() {
        // The picker pre-selects the stored sound, or the system default alarm when none is
        // stored.
        val currentUri = imsakNotification?.soundUri

        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
            putExtra(
                RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                Uri.parse(currentUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString())
            )
        }
        startActivityForResult(intent, RINGTONE_REQUEST_CODE)
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // CATEGORY_OPENABLE limits the picker to content that openInputStream can read in
            // onActivityResult.
            type = "audio/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_audio_file)), FILE_ALARM_REQUEST_CODE)
    }

    /**
     * Falls back in steps: the ringtone's title, then the URI's last path segment, then the
     * default string. A blank string or any exception goes straight to the default.
     */
    private fun resolveAlarmTitle(uriString: String): String = try {
        if (uriString.isNotBlank()) {
            val tone = RingtoneManager.getRingtone(requireContext(), Uri.parse(uriString))
            tone?.getTitle(requireContext()) ?: Uri.parse(uriString).lastPathSegment ?: getString(R.string.default_)
        } else {
            getString(R.string.default_)
        }
    } catch (_: Exception) {
        getString(R.string.default_)
    }
}
