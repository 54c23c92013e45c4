package volume

import androidx.media.VolumeProviderCompat
import com.zenvavio.prayertime.module.notification.event.StopNotificationAudioEvent
import org.greenrobot.eventbus.EventBus

/**
 * Remote volume of the azaan's media session: while it is active, a volume key press reaches this
 * provider instead of a device stream, and stops the azaan unless [changesVolume] is set.
 */
class VolumeStorage(maxVolume: Int, private val changesVolume: Boolean) :
    VolumeProviderCompat(VOLUME_CONTROL_RELATIVE, maxVolume, maxVolume) {

    override fun onAdjustVolume(direction: Int) {
        if (!changesVolume) {
            EventBus.getDefault().post(StopNotificationAudioEvent())
        }
    }
}
