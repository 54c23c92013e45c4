/*
 * Shows a preference dialog with a checkbox that picks the device alarm volume and a slider that
 * picks a custom volume between the preference's minimum and maximum. onCreate fills the working
 * fields from the AzaanAlarmVolumePreference the first time and from the saved bundle after
 * recreation. onCreateDialogView builds the views, and the user's edits change only these fields.
 * The preference is written only in onDialogClosed, and only on a positive result, so cancelling
 * leaves it unchanged.
 */
package app.preference.azaan

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.preference.PreferenceDialogFragmentCompat

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.settings.azaanvolume.AzaanAlarmVolumePreference

class AzaanAlarmVolumeDialogFragment() : PreferenceDialogFragmentCompat(), SeekBar.OnSeekBarChangeListener {

    lateinit var valueTextView: TextView
    lateinit var seekBar: SeekBar
    /**
     * Working copies of the preference values; the views and onDialogClosed read these fields, not
     * the preference.
     */
    var currentValue = 0
    var minValue = 0
    var maxValue = 0
    var deviceAlarmVolume = 0
    var useDeviceAlarmVolume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the fragment is being recreated, so the values the user had
        // edited are restored rather than reread from the preference.
        if (savedInstanceState == null) {
            currentValue = getAzaanPreference().currentVolume
            minValue = getAzaanPreference().minVolume
            maxValue = getAzaanPreference().maxVolume
            deviceAlarmVolume = getAzaanPreference().defaultVolume

            useDeviceAlarmVolume = getAzaanPreference().volumeEnabled
        } else {
            currentValue = savedInstanceState.getInt("AzaanAlarmVolumePreferenceDialogFragment.value")
            minValue = savedInstanceState.getInt("AzaanAlarmVolumePreferenceDialogFragment.min")
            maxValue = savedInstanceState.getInt("AzaanAlarmVolumePreferenceDialogFragment.max")
            deviceAlarmVolume = savedInstanceState.getInt("AzaanAlarmVolumePreferenceDialogFragment.deviceAlarmVolume")
            useDeviceAlarmVolume = savedInstanceState.getBoolean("AzaanAlarmVolumePreferenceDialogFragment.useDeviceAlarmVolume")
        }

    }

    /**
     * These keys must match the ones read in onCreate, or the restored values fall back to 0 and
     * false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("AzaanAlarmVolumePreferenceDialogFragment.value", currentValue)
        outState.putInt("AzaanAlarmVolumePreferenceDialogFragment.min", minValue)
        outState.putInt("AzaanAlarmVolumePreferenceDialogFragment.max", maxValue)
        outState.putInt("AzaanAlarmVolumePreferenceDialogFragment.deviceAlarmVolume", deviceAlarmVolume)
        outState.putBoolean("AzaanAlarmVolumePreferenceDialogFragment.useDeviceAlarmVolume", useDeviceAlarmVolume)
    }


    override fun onDialogClosed(positiveResult: Boolean) {
        if (!positiveResult) {
            return
        }

        // -1 means the device alarm volume is used
        val alarmVolume = if (useDeviceAlarmVolume) -1 else currentValue
        getAzaanPreference().setAlarmVolume(alarmVolume)
        getAzaanPreference().volumeEnabled = useDeviceAlarmVolume
        // The custom volume is saved even when the device volume is chosen, so the slider keeps
        // its position the next time the dialog opens.
        getAzaanPreference().currentVolume = currentValue
    }

    override fun onCreateDialogView(context: Context): View {
        // Converts 24 dp to pixels; at density 2.0 that is 48 px on the sides and bottom and 24 px
        // on top.
        val padding = (24 * context.resources.displayMetrics.density).toInt()

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(padding, padding / 2, padding, padding)

        val useDeviceVolumeCheckbox = CheckBox(context)
        useDeviceVolumeCheckbox.setText(R.string.azaan_use_device_alarm_volume)
        useDeviceVolumeCheckbox.isChecked = useDeviceAlarmVolume
        container.addView(useDeviceVolumeCheckbox, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        valueTextView = TextView(context)
        valueTextView.gravity = Gravity.CENTER_HORIZONTAL
        valueTextView.setPadding(0, padding / 2, 0, 0)

        container.addView(valueTextView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        seekBar = SeekBar(context)
        // SeekBar progress starts at 0, so the range is shifted by minValue; with min 1 and max 7
        // the bar runs from 0 to 6.
        seekBar.max = maxValue - minValue
        seekBar.setOnSeekBarChangeListener(this)

        container.addView(seekBar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        useDeviceVolumeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            useDeviceAlarmVolume = isChecked


            updateViews()
        }

        // Must run after seekBar and valueTextView are assigned, since updateViews touches both
        // lateinit fields.
        updateViews()

        return container
    }

    fun updateViews() {
        // With the checkbox ticked, the device volume is shown but currentValue is left unchanged,
        // so unticking brings back the custom value.
        val volume = if (useDeviceAlarmVolume) deviceAlarmVolume else currentValue

        seekBar.isEnabled = !useDeviceAlarmVolume
        // Setting progress from code fires onProgressChanged with fromUser false, which is
        // ignored, so the device volume is never copied into currentValue.
        seekBar.progress = volume - minValue
        valueTextView.isEnabled = !useDeviceAlarmVolume
        valueTextView.text = "$volume / $maxValue"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }

        // Undoes the minValue shift; with min 1, progress 3 gives a volume of 4.
        currentValue = progress + minValue

        valueTextView.text = "$currentValue / $maxValue"
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    fun getAzaanPreference(): AzaanAlarmVolumePreference {
        // Throws ClassCastException if the fragment is attached to any other preference type.
        return preference as AzaanAlarmVolumePreference
    }


}
