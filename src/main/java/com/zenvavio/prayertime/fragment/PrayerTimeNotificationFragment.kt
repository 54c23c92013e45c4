/*
 * Lets the user pick how one prayer's notification behaves, including a custom alarm sound.
 * onCreate builds a PrayerTime for the prayer kind named in the activity intent, and onCreateView
 * loads the saved choice off the main thread before filling the list. A tap goes through
 * NotificationItemClickListener, either straight to applySelection or through a picker whose
 * result lands in onActivityResult and then reaches applySelection. applySelection is the single
 * place that writes the schedule, saves it, refreshes the list and pushes the change to the alarm
 * manager.
 */
package com.zenvavio.prayertime.fragment

import adapters.ChoiceAdapter
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.ScreenComponentImpl
import com.zenvavio.prayertime.util.getFileExtension
import com.zenvavio.prayertime.util.getFileName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notification.NotificationOption
import notification.prefs.PrayerNotificationSettings
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File

@AndroidEntryPoint
class PrayerTimeNotificationFragment : BaseFragment(0) {
  val itemClickListener = NotificationItemClickListener(this)
  /**
   * Created in onCreate. Every later !! on it depends on onCreate having run.
   */
  var prayerSchedule: PrayerTime? = null
  lateinit var listView: ListView

  var listAdapter: ChoiceAdapter? = null
  var repository: PrayerNotificationSettings? = null
  /**
   * Assigned inside the coroutine in onCreateView, so it can still be null if a selection is
   * applied earlier. In that case the ?. call skips the alarm update.
   */
  var notificationService: PrayerAlarmManager? = null
  var selectedItem: NotificationOption? = null

  @Inject
  lateinit var notificationRepository: AzaanSettingsRepositoryImpl

  /**
   * The type is always replaced, and description is overwritten even for non-alarm types. For
   * example, picking a non-alarm option stores a null description, while title keeps its previous
   * value.
   */
  fun applySelection(notificationOption: NotificationOption?, customSoundPath: String?, soundName: String?) {
    prayerSchedule!!.notificationType = notificationOption!!.type
    prayerSchedule!!.description = customSoundPath
    if (notificationOption.type == NotificationType.ALARM) {
      prayerSchedule!!.title = soundName
      selectedItem?.summary = soundName
    }
    repository!!.saveNotificationType(prayerSchedule)
    Timber.d("notification type %s", notificationOption.type.value)
    // Clearing before selecting leaves exactly the chosen type marked when the list redraws.
    listAdapter!!.clearSelection()
    listAdapter!!.selectType(notificationOption.type)
    listAdapter!!.notifyDataSetChanged()

    // The alarm manager is updated off the main thread, after the settings have been saved.
    CoroutineScope(Dispatchers.IO).launch {
      notificationService?.updatePrayerTimeNotification(prayerSchedule!!)
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    // If no tap set selectedItem, for example when a result reaches a freshly recreated fragment,
    // an ALARM option is assumed so the picked sound is still stored as an alarm.
    if (selectedItem == null) selectedItem = NotificationOption().apply { setType(NotificationType.ALARM) }
    if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // With RESULT_OK the intent is expected to be present. A null picked URI leaves the settings
      // untouched.
      val uri: Uri? = data!!.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
      if (uri != null) {
        val selection = selectedItem
        val customPath = uri.toString()
        // The title is the ringtone's own title, then the URI's last path segment, then the
        // default string. Any exception also yields the default.
        val title = try {
          val uriString = uri.toString()
          if (uriString == null || uriString.isNullOrBlank()) {
            getString(R.string.default_)
          } else {
            val parsed = Uri.parse(uriString)
            RingtoneManager.getRingtone(requireContext(), parsed)?.getTitle(requireContext())
              ?: parsed.lastPathSegment
              ?: getString(R.string.default_)
          }
        } catch (e: Exception) {
          Timber.e(e)
          getString(R.string.default_)
        }
        applySelection(selection, customPath, title)
      }
    } else if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      val uri: Uri? = data?.data
      if (uri != null) {
        val contentResolver = requireActivity().contentResolver
        // The picked audio is copied into app storage, so the saved path does not depend on the
        // picker's URI later.
        contentResolver.openInputStream(uri).use { input ->
          val outputDir = File("${requireContext().filesDir.absolutePath}/$FILE_FOLDER")
          if (!outputDir.exists()) outputDir.mkdirs()

          val displayName = contentResolver.getFileName(uri)
          val extension = displayName.getFileExtension() ?: ""
          // For a file named a.mp3 picked at millisecond 1000, the copy becomes alarm_1000.mp3.
          // Without an extension the name ends in a bare dot.
          val outputFileName = "alarm_${System.currentTimeMillis()}.$extension"
          val outputPath =
            "${requireContext().filesDir.absolutePath}/$FILE_FOLDER/$outputFileName"
          Timber.d("alarm file %s", outputPath)
          val outputFile = File(outputPath)

          // The output is closed, and the copy is complete, before applySelection saves its path.
          outputFile.outputStream().buffered().use { output ->
            val inputBuffer = BufferedInputStream(input)
            val bufferSize = 4096
            val byteArray = ByteArray(bufferSize)
            var bytesRead: Int

            // Copy until read returns no more bytes
            while (inputBuffer.read(byteArray).also { bytesRead = it } > 0) {
              output.write(byteArray, 0, bytesRead)
            }
          }
          // The display name of the source file becomes the alarm title.
          applySelection(selectedItem, outputPath, displayName)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val value = requireActivity().intent.getStringExtra("prayer_kind")
    // valueOf throws if the extra is missing or does not name a PrayerKindEnum constant.
    val prayerKind = PrayerKindEnum.valueOf(value!!)
    prayerSchedule = PrayerTime().apply {
      kind = prayerKind
    }
    repository = PrayerNotificationSettings(activity)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val root = inflater.inflate(R.layout.prayer_time_notification_fragment, container, false)

    listView = root.findViewById<View>(R.id.prayer_notification_listview) as ListView
    listView.setOnItemClickListener(itemClickListener)
    listAdapter = ChoiceAdapter(requireContext(), 0)

    // The service lookup and the settings read run on IO, and the adapter work then switches to
    // the main thread.
    CoroutineScope(Dispatchers.IO).launch {
      // The alarm manager comes from the app's graph; the saved choice is read before it is shown.
      notificationService = (generatedComponent() as ScreenComponentImpl).singletonComponent.createNotificationService()
      // Fills prayerSchedule's notificationType from the saved settings so the list opens on the
      // stored choice.
      repository!!.applyNotificationType(prayerSchedule!!)
      withContext(Dispatchers.Main) {
        listAdapter!!.apply {
          selectType(prayerSchedule!!.notificationType)
          prepareNotificationChoices()
          notifyDataSetChanged()
        }
        // The adapter is attached only after loading, so the list stays empty until the saved
        // choice is known.
        listView.adapter = listAdapter
      }
    }

    return root
  }

  companion object {
    /**
     * These request codes must match the ones NotificationItemClickListener passes to
     * startActivityForResult.
     */
    private const val RINGTONE_REQUEST_CODE = 124
    private const val FILE_REQUEST_CODE = 125
    /**
     * Copied alarm files are stored under this folder inside filesDir.
     */
    private const val FILE_FOLDER = "alarm"
  }
}
