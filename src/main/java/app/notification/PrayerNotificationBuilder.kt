/*
 * Turns an AudioRequest into a Notification ready to post. The channel is picked first, on Android
 * O and later only. The content shared by all types is set next. The code then splits on
 * shouldPlaySound(): long types get a stop action that reaches StopNotificationAudioService and
 * stay on screen, while other types carry their own sound. Every result opens HomeActivity when
 * tapped.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.service.NotificationChannelManager
import com.zenvavio.prayertime.module.notification.service.StopNotificationAudioService
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import timber.log.Timber

/**
 * Builds the notification posted for a triggered prayer, reminder, suhoor or imsak alarm.
 */
object PrayerNotificationBuilder {
    /**
     * Builds the notification but does not post it; the caller posts the returned object.
     */
    @JvmStatic
    fun buildPrayerNotification(
        context: Context,
        notificationDetail: AudioRequest
    ): Notification {
        // Also stays empty on Android O and later when no branch below matches, for instance a
        // type that is neither NOTIFICATION_ONLY nor TAKBEER and for which shouldPlaySound() is
        // false.
        var channelId = ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                val notificationChannelManager = NotificationChannelManager(context)

                // The type checks come before shouldPlaySound(), so a long prayer whose type is
                // NOTIFICATION_ONLY or TAKBEER gets that type's channel instead of the
                // long-prayer one. Below Android O the channel id stays empty.
                when {
                            notificationDetail.notificationType === NotificationType.NOTIFICATION_ONLY -> {
                                val soundUri = notificationDetail.soundUri
                                // With a sound, the manager returns a channel id tied to that URI.
                                // Without one, the silent channel is created first, so the fixed
                                // id names a channel that exists.
                                channelId = if (soundUri != null) {
                                    notificationChannelManager.getStandardChannelId(Uri.parse(soundUri))
                                } else {
                                    notificationChannelManager.createSilentChannel()
                                    "silent_notification"
                                }
                            }

                            notificationDetail.notificationType === NotificationType.TAKBEER -> {
                                channelId =
                                    notificationChannelManager.getTakbeerChannelId(Uri.parse(notificationDetail.soundUri))
                            }

                            notificationDetail.shouldPlaySound() -> {
                                // The long-prayer channel is created before its fixed id is used,
                                // because on Android O and later a notification on a channel that
                                // does not exist is not shown.
                                notificationChannelManager.createLongPrayerChannel()
                                channelId = "long_prayer_notification"
                            }
                        }
            }

            val builder = NotificationCompat.Builder(context, channelId)

            builder.setContentTitle(notificationDetail.title)
            builder.setContentText(notificationDetail.detail)
            // The big-text style shows the whole detail when expanded; the content text alone is
            // cut to one line.
            val bigBuilder = NotificationCompat.BigTextStyle()
            bigBuilder.bigText(notificationDetail.detail)
            builder.setStyle(bigBuilder)
            builder.setSmallIcon(R.drawable.ic_stat_notify_prayer)
            builder.color = ContextCompat.getColor(context, R.color.primary_color)
            // The time shown is the alarm's time from the request, not the moment of posting.
            builder.setWhen(notificationDetail.timeMillis)
            // A tap both opens the app and removes the notification.
            builder.setAutoCancel(true)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val vibrateTakbeerKey = context.getString(R.string.prayer_time_vibrate_pref_key)
            // Vibration stays off unless the user's preference is set. On Android O and later the
            // channel's own settings take over vibration, sound and priority, so this default,
            // setSound and the priorities below only matter on older versions.
            if (prefs.getBoolean(vibrateTakbeerKey, false)) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE)
            }

            if (notificationDetail.shouldPlaySound()) {
                val cancelIntent = Intent(context, StopNotificationAudioService::class.java)
                cancelIntent.putExtra("from_dismissed_notification", true)
                // One pending intent serves as both the stop action and the delete intent.
                // FLAG_CANCEL_CURRENT drops any earlier intent under request code 4344, so the
                // newest extras apply. FLAG_IMMUTABLE is required for pending intents on newer
                // Android versions.
                val pendingIntent = PendingIntent.getService(
                    context,
                    4344,
                    cancelIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val title = context.getString(R.string.prayer_time_stop)
                val action = NotificationCompat.Action(
                    IconCompat.createWithResource(context, R.drawable.ic_action_av_stop),
                    title,
                    pendingIntent
                )
                builder.addAction(action)
                builder.priority = NotificationCompat.PRIORITY_MAX
                // Ongoing keeps the user from swiping the notification away while audio plays, so
                // the stop action is how it ends. If it is removed another way, the delete intent
                // sends the same stop request.
                builder.setOngoing(true)
                builder.setDeleteIntent(pendingIntent)
            } else {
                val notificationVoice = notificationDetail.soundUri
                if (notificationVoice != null) {
                    Timber.d(notificationVoice)
                    val uri = Uri.parse(notificationDetail.soundUri)
                    // Only the short types set a sound here; a null URI leaves the notification
                    // without a sound of its own.
                    builder.setSound(uri, AudioManager.STREAM_NOTIFICATION)
                }
                builder.priority = NotificationCompat.PRIORITY_HIGH
            }

            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("from_notification", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Request code 224 keeps this intent apart from the stop intent's 4344. The
            // from_notification extra marks the launch as coming from a notification.
            val pending = PendingIntent.getActivity(context, 224, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pending)

            return builder.build()
        }
}
