package activitysetup

import android.app.Activity
import androidx.core.view.WindowCompat

/** Window setup done before an activity creates its views: it draws edge to edge. */
object ActivitySetup {
    fun beforeCreate(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
