/*
 * Lets the user set the suhoor alarm: which days it repeats, how many minutes before fajr it
 * rings, and which sound it plays. onCreate creates the SuhoorTime and the ReminderSettings store,
 * which every later step reads with !!. onViewCreated loads the saved values off the main thread,
 * then fills the spinners and the sound button and attaches their listeners. Tapping the sound
 * controls shows a bottom sheet that calls openPicker, which starts either the system ringtone
 * picker or a file chooser. onActivityResult turns either result into a sound location and title
 * for updateAlarmSound, which saves them and starts the alarm service.
 */
package com.zenvavio.prayertime.fragment

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.PrayerTimeSahoorNotificationFragmentBinding
import com.zenvavio.prayertime.model.SuhoorTime
import com.zenvavio.prayertime.util.ServiceUtil
import com.zenvavio.prayertime.util.getFileExtension
import com.zenvavio.prayertime.util.getFileName
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reminder.ReminderSettings
import timber.log.Timber

class SuhoorNotificationSettingFragment : Fragment() {
    /**
     * Minute values for the duration spinner, in the same order as the four labels built in
     * onViewCreated; a saved value's index in this array picks the selected row.
     */
    val durationOptions = intArrayOf(30, 60, 90, 120)
    /**
     * Only placeholders: onViewCreated overwrites indexes 0 to 2 with string resources before the
     * array backs the repeat adapter, so it must keep at least three entries.
     */
    val repeatOptions = arrayOf(
        "None", "Senin-Kamis", "Tiap hari"
    )
    /**
     * Backs the duration spinner; updateAlarmSound calls notifyDataSetChanged on it after a new
     * sound is saved.
     */
    var spinnerAdapter: ArrayAdapter<String>? = null
    var repeatSpinner: Spinner? = null
    var durationSpinner: Spinner? = null
    var previewButton: ImageButton? = null
    var ringtoneButton: Button? = null
    var rootLayout: RelativeLayout? = null
    /**
     * Both the sound label and the preview button use this listener; the bottom sheet hands the
     * chosen source back through openPicker.
     */
    val ringtoneClickListener = View.OnClickListener {
        val sheet = SelectAlarmSourceBottomSheetFragment()
        sheet.pickerLauncher = ::openPicker
        sheet.show(parentFragmentManager, "select_alarm_source_suhoor")
    }
    /**
     * Attached to the repeat spinner in onViewCreated only after the saved row has been selected.
     */
    val repeatSelectionListener = AlarmSpinnerListener(this, 0)
    val durationSelectionListener = AlarmSpinnerListener(this, 1)
    /**
     * Created in onCreate and filled in place by the load in onViewCreated; every use dereferences
     * it with !!, so nothing may touch it before onCreate.
     */
    var alarmSetting: SuhoorTime? = null
    var settingsStore: ReminderSettings? = null
    /** The load of the saved alarm and the views that onViewCreated starts. */
    var loadJob: Job? = null

    /**
     * Waits for the load that onViewCreated started, so after a recreation the views exist and
     * the load does not overwrite the picked sound. Locale.ROOT keeps the upper-cased title the
     * same on every device locale.
     */
    fun updateAlarmSound(uri: String, title: String) = lifecycleScope.launch {
        loadJob?.join()

        Timber.d("suhoor alarm sound %s", title)

        alarmSetting!!.alarmUri = uri

        alarmSetting!!.alarmName = title

        // The setting is stored before the alarm service is started at the end of this coroutine.
        settingsStore!!.saveSahoorSettings(alarmSetting!!)

        spinnerAdapter!!.notifyDataSetChanged()

        ringtoneButton!!.text = title.uppercase(Locale.ROOT)

        ServiceUtil.startCreatePrayerAlarmService(requireContext())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {

        // 📱 Handle standard Ringtone Picker result (RingtoneManager.ACTION_RINGTONE_PICKER)

        if (requestCode == 126 &&
            resultCode == Activity.RESULT_OK) {

            // Yields null when the picker returns no URI, and then the ringtone branch leaves the
            // setting unchanged.
            val pickedUri: Uri? = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

            if (pickedUri != null) {

                val uri = pickedUri.toString()

                val finalTitle = try {

                    if (uri.isNotBlank()) {

                        val ringtoneUri = Uri.parse(uri)

                        val ringtone = RingtoneManager.getRingtone(requireContext(), ringtoneUri)

                        ringtone?.getTitle(requireContext()) ?: ringtoneUri.lastPathSegment ?: getString(R.string.default_)

                    } else {

                        getString(R.string.default_)
                    }

                } catch (ex: Exception) {

                    getString(R.string.default_)
                }

                // ✅ Call the helper method with the new data

                updateAlarmSound(pickedUri.toString(), finalTitle)

                return // Exit after successful handling of the ringtone picker

            }

        }

        // 📂 Handle custom file picker result

        else if (requestCode == 125 &&
            resultCode == Activity.RESULT_OK) {

            val uri: Uri? = data?.data

            if (uri != null) {

                val cr = requireActivity().contentResolver

                // openInputStream can return null, and then nothing is copied or saved.
                val stream = cr.openInputStream(uri)

                if (stream != null) {

                    stream.use { inputStream ->

                        val alarmDir = File(requireContext().filesDir.absolutePath + "/" + "alarm")

                        // The app-private alarm folder under filesDir is created on first use.
                        if (!alarmDir.exists()) alarmDir.mkdirs()

                        val originalFileName = cr.getFileName(uri)

                        // A name without an extension gives an empty string, so the copy's name
                        // then ends in a bare dot.
                        val fileExtension = originalFileName.getFileExtension() ?: ""

                        // The millisecond timestamp gives each pick its own file, so an earlier
                        // copy is not overwritten; tone.mp3 becomes alarm_<millis>.mp3.
                        val timestamp = System.currentTimeMillis()

                        val filename = "alarm_$timestamp.$fileExtension"

                        // This local path, not the picked content URI, is what updateAlarmSound
                        // stores, with the original display name as title.
                        val filePath = "${requireContext().filesDir.absolutePath}/alarm/$filename"

                        // 💾 Save file

                        BufferedInputStream(inputStream).use { input ->

                            BufferedOutputStream(FileOutputStream(File(filePath))).use { output ->

                                val buffer = ByteArray(4096)

                                var read: Int

                                // read returns -1 at end of stream, which ends the loop; each pass
                                // copies up to 4096 bytes.
                                while (input.read(buffer).also { read = it } > 0) {

                                    output.write(buffer, 0, read)

                                }

                            }

                        }

                        // ✅ Call the helper method with the new data

                        updateAlarmSound(filePath, originalFileName)

                    }

                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A fresh setting with default values, which loadSahoorSettings later fills in place.
        alarmSetting = SuhoorTime()

        settingsStore = ReminderSettings(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(

            R.layout.prayer_time_sahoor_notification_fragment, container, false)

        return view

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        loadJob = lifecycleScope.launch {
            // The saved suhoor alarm is read off the main thread; then the spinners and the sound
            // button show it and their listeners are attached.
            withContext(Dispatchers.IO) { settingsStore!!.loadSahoorSettings(alarmSetting!!) }
            // The binding is made after the load, so every view below is set from the loaded
            // values.
            val binding = PrayerTimeSahoorNotificationFragmentBinding.bind(view)
            repeatOptions[0] = getString(R.string.suhoor_day_1)
            repeatOptions[1] = getString(R.string.suhoor_day_2)
            repeatOptions[2] = getString(R.string.suhoor_day_3)
            repeatSpinner = binding.prayerTimeBeforePrayerSelectTimeSpinner
            repeatSpinner!!.adapter = ArrayAdapter(requireContext(), R.layout.bigger_spinner, repeatOptions).also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            // The enum's intValue is used directly as the row index, so it must match the order of
            // repeatOptions, 0 to 2.
            repeatSpinner!!.setSelection(alarmSetting!!.alarmActiveDaysEnum.intValue)
            repeatSpinner!!.onItemSelectedListener = repeatSelectionListener
            val minuteLabels = listOf(R.string.before_fajr_30, R.string.before_fajr_60,
                R.string.before_fajr_90, R.string.before_fajr_120).map { getString(it) }
            spinnerAdapter = ArrayAdapter(requireContext(), R.layout.bigger_spinner, minuteLabels).also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            durationSpinner = binding.minuteChoiceSpinner
            durationSpinner!!.adapter = spinnerAdapter
            // indexOf returns -1 for a minute value not in durationOptions; coerceAtLeast(0) then
            // selects the first row. A saved 45, for example, shows 30 minutes.
            durationSpinner!!.setSelection(durationOptions.indexOf(alarmSetting!!.minutesBeforeFajr).coerceAtLeast(0))
            durationSpinner!!.onItemSelectedListener = durationSelectionListener
            rootLayout = binding.alarmSoundChooser
            ringtoneButton = binding.alarmSoundLabel
            // A null alarmName leaves the button without text.
            ringtoneButton!!.text = alarmSetting!!.alarmName?.uppercase(Locale.ROOT)
            ringtoneButton!!.setOnClickListener(ringtoneClickListener)
            previewButton = binding.btnSelectSound
            previewButton!!.setOnClickListener(ringtoneClickListener)
        }
    }

    /** Opens the chosen alarm source; its result returns as 126 (ringtone) or 125 (file). */
    @Suppress("DEPRECATION")
    fun openPicker(source: SelectAlarmSourceBottomSheetFragment.Source) {
        when (source) {
            SelectAlarmSourceBottomSheetFragment.Source.RINGTONE_PICKER -> {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                // Preselects the current sound, or the system default alarm sound when no alarmUri
                // is set.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(alarmSetting?.alarmUri
                    ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()))
                startActivityForResult(intent, 126)
            }
            SelectAlarmSourceBottomSheetFragment.Source.FILE_PICKER -> {
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.type = "audio/*"
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
                // The chooser's result comes back to onActivityResult with request code 125 and is
                // copied there.
                startActivityForResult(Intent.createChooser(chooseFile, getString(R.string.select_audio_file)), 125)
            }
        }

    }

}
