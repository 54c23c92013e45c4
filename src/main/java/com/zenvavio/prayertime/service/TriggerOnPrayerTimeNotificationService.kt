/*
 * A foreground service started when a prayer alarm fires. It enters the foreground, rebuilds the
 * PrayerTime from the intent and applies notification settings. It then builds the AudioRequest
 * with the last schedule location name, shows it through ShowNotificationManager and refreshes
 * three widget kinds. An EventBus StopNotificationAudioEvent, or an intent flagged as coming from
 * a dismissed notification, stops playback and the service. A finally block clears trigger
 * diagnostics and resets the receiver lock whether onStartCommand returns or throws.
 */
package com.zenvavio.prayertime.service

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import com.zenvavio.prayertime.module.notification.service.ShowNotificationManager
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent
import widget.WidgetsManager
import com.zenvavio.prayertime.util.AppUtil
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import notification.prefs.PrayerNotificationSettings

@AndroidEntryPoint
class TriggerOnPrayerTimeNotificationService : InjectableService(0) {

    companion object {
        const val PRAYER_DATETIME = "prayer_datetime"
        const val PRAYER_KIND = "prayer_kind"

        /**
         * Intent extra. When it is true, onStartCommand stops playback and the service instead of
         * showing a notification.
         */
        const val FROM_DISMISSED_NOTIFICATION = "from_dismissed_notification"

        /**
         * Intent extra that picks the long or short foreground start. It defaults to true when
         * absent.
         */
        const val IS_LONG_NOTIFICATION = "is_long_notification"

        /**
         * Foreground service types passed to startForeground on Android 14 and above.
         */
        const val FOREGROUND_SERVICE_LONG_TYPE = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        const val FOREGROUND_SERVICE_SHORT_TYPE = ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
    }

    @Inject
    lateinit var scheduleLocationService: ScheduleLocationService
    @Inject
    lateinit var widgetsManager: WidgetsManager
    /**
     * Created in onCreate, which runs before onStartCommand. It is kept for the service's
     * lifetime, so a later stop request halts the same playback.
     */
    private var notificationController: ShowNotificationManager? = null

    private suspend fun fetchLocationName(): String {
        val lastLocation = scheduleLocationService.fetchLastScheduleLocation()
        // With no saved location, or no name on it, the result is an empty string, which
        // buildNotification treats as no location.
        return lastLocation?.locationName ?: ""
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        TriggerDiagnosticsHelper.logServiceStarted(javaClass.simpleName)

        return try {
            // runBlocking holds the thread that runs onStartCommand until the location lookup and
            // everything after it finish. The block's value becomes the returned start mode.
            runBlocking {
                // Entering the foreground comes before any other work. Below API 26 no foreground
                // start is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notification = NotificationCompat.Builder(this@TriggerOnPrayerTimeNotificationService, "channel")
                        .setContentTitle("Setting alarm...")
                        .build()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // The long start uses ID 123 with the media-playback type, and the short
                        // start uses ID 25469 with the short-service type. Before Android 14 the
                        // same IDs are used without a type.
                        if (intent.getBooleanExtra(IS_LONG_NOTIFICATION, true)) {
                            startForeground(123, notification, FOREGROUND_SERVICE_LONG_TYPE)
                        } else {
                            startForeground(25469, notification, FOREGROUND_SERVICE_SHORT_TYPE)
                        }
                    } else {
                        if (intent.getBooleanExtra(IS_LONG_NOTIFICATION, true)) {
                            startForeground(123, notification)
                        } else {
                            startForeground(25469, notification)
                        }
                    }
                }

                // The language setting is loaded before buildNotification reads any string
                // resource.
                AppUtil.loadLanguageSetting(this@TriggerOnPrayerTimeNotificationService)

                val prayerTime = prayerTimeFromIntent(intent)

                val notificationSetting = PrayerNotificationSettings(this@TriggerOnPrayerTimeNotificationService)
                // This must come before buildNotification, which copies
                // prayerTime.notificationType into the AudioRequest.
                notificationSetting.applyNotificationType(prayerTime)
                val locationName = fetchLocationName()
                val audioRequest = buildNotification(this@TriggerOnPrayerTimeNotificationService, prayerTime, locationName)
                // A dismissed-notification intent still builds the request, but here it only stops
                // playback and the service. Nothing is shown and no widget is refreshed.
                if (intent.getBooleanExtra(FROM_DISMISSED_NOTIFICATION, false)) {
                    notificationController?.stopPlayback()
                    stopForeground(true)
                    stopSelf()
                    return@runBlocking START_NOT_STICKY
                }
                Timber.d("prayer notification: %s", prayerTime.kind)
                // Type NONE skips showing the notification, but the widgets below are still
                // refreshed.
                if (audioRequest.notificationType != NotificationType.NONE) {
                    notificationController?.showNotification(audioRequest)
                }
                widgetsManager.notifyWidgetUpdate(
                    NextPrayerWidget::class.java,
                    "NextPrayer"
                )
                widgetsManager.notifyWidgetUpdate(
                    SmallNextPrayerWidget::class.java,
                    "SmallNextPrayer"
                )
                widgetsManager.notifyWidgetUpdate(
                    DailyPrayersWidget::class.java,
                    "DailyPrayers"
                )

                // When sound will play, the service stays in the foreground until onStopAudio
                // receives a StopNotificationAudioEvent.
                if (!audioRequest.shouldPlaySound()) {
                    stopForeground(true)
                    stopSelf()
                }
                return@runBlocking START_NOT_STICKY
            }
        } finally {
            // This runs on every exit, including the early return and an exception such as a
            // missing PRAYER_KIND, so the receiver's lock is always released.
            TriggerDiagnosticsHelper.clearTriggerPreferences(applicationContext)
            TriggerNotificationAlarmReceiver.resetLock()
        }
    }

    override fun onCreate() {
        super.onCreate()
        notificationController = ShowNotificationManager(this)
        // Registering here pairs with unregistering in onDestroy, so this instance receives stop
        // events only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(intent: Intent): IBinder? = null

    @Subscribe
    fun onStopAudio(event: StopNotificationAudioEvent) {
        notificationController?.stopPlayback()
        stopForeground(true)
        stopSelf()
    }
}
