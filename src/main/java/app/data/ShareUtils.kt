package app.data

import android.app.Activity
import android.content.Intent
import com.zenvavio.prayertime.R

/**
 * Shares the app's link through the system chooser (the shareText of the merged app.util.AppUtils,
 * which the Quran home and reader menus call).
 */
object ShareUtils {
    @JvmStatic
    fun shareApp(activity: Activity) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        // A space separates the message from the link appended next.
        val shareMessage = activity.getString(R.string.share_pursue) + " "
        val shareBody: String = shareMessage + "https://share.example/prayer-app"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                activity.getString(R.string.share_choose_one)
            )
        )
    }
}
