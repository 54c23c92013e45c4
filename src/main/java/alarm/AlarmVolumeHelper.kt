package alarm

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.preference.PreferenceManager

/**
 * Undoes the alarm-stream volume that the azaan set for itself. The volumes are kept under
 * "azaan_original_alarm_volume" and "azaan_overridden_alarm_volume" while the override lasts.
 */
class AlarmVolumeHelper(context: Context) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Puts the user's own alarm volume back, unless the user changed the volume since the
     * override; then forgets the override either way.
     */
    fun restoreOverriddenVolume() {
        if (!preferences.contains("azaan_original_alarm_volume")) return
        val original = preferences.getInt("azaan_original_alarm_volume", -1)
        val overridden = preferences.getInt("azaan_overridden_alarm_volume", -1)
        if (original >= 0 && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == overridden) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, original, 0)
            } catch (ignored: SecurityException) {
            }
        }
        preferences.edit()
            .remove("azaan_original_alarm_volume")
            .remove("azaan_overridden_alarm_volume")
            .commit()
    }
}
