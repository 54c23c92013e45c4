/*
 * Shows the imsak notification screen: a spinner of active-day choices and a list of notification
 * types, both backed by ImsakNotificationRepository. onCreateView loads AlarmSettings once, fills
 * both controls and wires their listeners. onActivityResult turns a picked ringtone or copied
 * audio file into a tone and label on settings. saveSetting then persists them, refreshes
 * notifications and resyncs the list. The nullable fields are filled only in onCreateView, and the
 * result handler dereferences settings and selectedChoice with !!.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import adapters.ChoiceAdapter
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository
import core.AppComponent
import app.notification.AlarmSettings
import app.notification.NotificationOption
import app.support.AndroidUiHelper
import app.support.TypedHolder
import util.CloseUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class NotificationSettingFragment : Fragment() {
    /**
     * These are placeholders. onCreateView overwrites all three with string resources before the
     * spinner adapter reads them, and their positions 0–2 are what activeDays.getIntValue()
     * selects.
     */
    val dayOptions = arrayOf("None", "Senin-Kamis", "Tiap hari")
    /**
     * Built when the fragment is constructed, so it already exists when onCreateView attaches it
     * to the spinner.
     */
    val dayListener = ItemSelectedListener(this, 1)

    var repository: ImsakNotificationRepository? = null
    var settings: AlarmSettings? = null
    var adapter: ChoiceAdapter? = null
    var selectedChoice: NotificationOption? = null
    var binding: TypedHolder? = null

    /**
     * Persists first, then has AppComponent rebuild notifications, then clears the adapter and
     * marks only setting.type, so the list mirrors what was saved.
     */
    private fun saveSetting(setting: AlarmSettings) {
        repository!!.saveImsakSettings(setting)
        AppComponent.refreshNotifications(requireContext())

        adapter!!.reset()
        adapter!!.selectType(setting.type)
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RINGTONE results carry a URI from the system ringtone picker. ALARM results carry a
        // content URI for a chosen audio file.
        if (requestCode == RINGTONE && resultCode == Activity.RESULT_OK) {
            val uri = data
                ?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                ?.toString()

            // A missing picked-URI extra leaves settings untouched.
            if (uri != null) {
                // The label is resolved in order. A blank URI gives the default string. Otherwise
                // it is the ringtone's title, else the URI's last path segment (for example "42"
                // for a path ending in /42), else the default string. Any exception also yields
                // the default string.
                val summary: String? = try {
                    var resultSummary: String? = null
                    if (uri.isBlank()) {
                        resultSummary = getString(R.string.default_)
                    } else {
                        val ringtoneUri = Uri.parse(uri)
                        val ringtone = RingtoneManager.getRingtone(requireContext(), ringtoneUri)
                        if (ringtone != null) resultSummary = ringtone.getTitle(requireContext())
                        if (resultSummary == null) {
                            resultSummary = ringtoneUri.lastPathSegment ?: getString(R.string.default_)
                        }
                    }
                    resultSummary
                } catch (e: Exception) {
                    getString(R.string.default_)
                }

                // Update UI and save settings
                selectedChoice?.summary = summary
                // The URI string is stored even when blank. The type comes from selectedChoice,
                // and a null selectedChoice throws here.
                settings!!.tone = uri
                settings!!.label = summary
                settings!!.type = selectedChoice!!.type
                saveSetting(settings!!)
                adapter?.notifyDataSetChanged()
            }
        } else if (requestCode == ALARM && resultCode == Activity.RESULT_OK) {
            // A result without a data URI is ignored.
            val uri = data?.data ?: return
            val contentResolver = requireActivity().contentResolver
            // use closes the stream afterwards, and a null stream from the resolver skips saving
            // entirely.
            contentResolver.openInputStream(uri).use { input ->
                if (input != null) {
                    val filesDir = requireContext().filesDir.absolutePath + "/alarm"
                    val dir = File(filesDir)
                    // Creates the filesDir/alarm folder on first use.
                    if (!dir.exists()) dir.mkdirs()

                    val displayName = CloseUtils.getDisplayName(contentResolver, uri)
                    // The extension comes from the display name. If lastSegment returns null, ext
                    // is empty and the file name ends in a bare dot.
                    val ext = AndroidUiHelper.lastSegment(displayName) ?: ""
                    // The millisecond timestamp gives each copy a new name, for example
                    // alarm_1700000000000.mp3. Earlier copies are not removed here.
                    val origin = "alarm_${System.currentTimeMillis()}.$ext"
                    val path = requireContext().filesDir.absolutePath + "/alarm/" + origin
                    val file = File(path)

                    // Copy the picked audio into the app's private alarm folder
                    BufferedInputStream(input).use { bis ->
                        BufferedOutputStream(FileOutputStream(file)).use { bos ->
                            val buffer = ByteArray(4096)
                            var len: Int
                            // Copies in 4096-byte chunks until read returns 0 or -1.
                            while (bis.read(buffer).also { len = it } > 0) {
                                bos.write(buffer, 0, len)
                            }
                        }
                    }

                    // Update UI and save settings
                    selectedChoice?.summary = displayName
                    // Unlike the ringtone branch, the tone here is a private file path and the
                    // label is the display name.
                    settings!!.tone = path
                    settings!!.label = displayName
                    settings!!.type = selectedChoice!!.type
                    saveSetting(settings!!)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps repository, settings and adapter on the same instance across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.prayer_time_imsak_notification_fragment, container, false)
        val listView = root.findViewById<ListView>(R.id.listViewNotificationChoices)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.listViewNotificationChoices)}")
        val spinner = root.findViewById<Spinner>(R.id.spinnerDayChoices)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spinnerDayChoices)}")
        val rootView = root as LinearLayout
        // The binding holds the root LinearLayout as primary, the ListView as secondary and the
        // Spinner as tertiary, and later code casts them back by those roles.
        binding = TypedHolder(16, rootView, listView, spinner)
        dayOptions[0] = getString(R.string.suhoor_day_1)
        dayOptions[1] = getString(R.string.suhoor_day_2)
        dayOptions[2] = getString(R.string.suhoor_day_3)

        val spinnerAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.bigger_spinner,
        )
        for (day in dayOptions) {
            spinnerAdapter.add(day)
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (binding!!.tertiary as Spinner).adapter = spinnerAdapter

        // Settings are loaded on each view creation into the field that the result handler later
        // mutates.
        repository = ImsakNotificationRepository(activity)
        settings = repository!!.loadImsakSettings()
        val activeDays = settings!!.activeDays
        (binding!!.tertiary as Spinner).setSelection(activeDays.getIntValue())
        (binding!!.tertiary as Spinner).onItemSelectedListener = dayListener

        adapter = ChoiceAdapter(requireActivity(), 0)
        var notificationOptionTitle: String?
        var option: NotificationOption
        for (notificationType in NotificationType.entries) {
            // NONE and FULL_ADZAN are not offered. Every other type gets one row, in enum
            // declaration order.
            if (notificationType != NotificationType.NONE && notificationType != NotificationType.FULL_ADZAN) {
                option = NotificationOption()
                option.setType(notificationType)
                if (notificationType == NotificationType.ALARM) {
                    // Only the ALARM row shows a summary, and it is the saved label.
                    notificationOptionTitle = settings?.label
                    option.summary = notificationOptionTitle
                }

                // Marks the saved type's row as enabled. A saved NONE or FULL_ADZAN marks no row.
                if (notificationType == settings!!.type) {
                    option.enabled = true
                }
                adapter!!.add(option)
            }
        }
        (binding!!.secondary as ListView).adapter = adapter
        (binding!!.secondary as ListView).setOnItemClickListener(NotificationItemClickListener(this, 0))
        adapter!!.notifyDataSetChanged()
        return binding!!.primary as LinearLayout
    }

    companion object {
        /**
         * Request codes matched in onActivityResult: 125 for the audio file copy and 124 for the
         * ringtone picker.
         */
        private const val ALARM = 125
        private const val RINGTONE = 124
    }
}
