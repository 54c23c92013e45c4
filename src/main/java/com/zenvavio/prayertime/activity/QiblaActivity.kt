/*
 * Shows the Qibla screen from the activity_qibla layout, drawn edge to edge behind the system
 * bars. The system back action and the toolbar up button both end in finish(), which plays a
 * slide-down fade exit.
 */
package com.zenvavio.prayertime.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import timber.log.Timber

class QiblaActivity : AppCompatActivity() {

  override fun finish() {
    super.finish()
    // An enter animation of 0 means the screen underneath appears without its own animation.
    overridePendingTransition(0, R.anim.activity_exit_slide_down_fade)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    // The stored remove-ads status is read but not used here.
    sharedPreferences.getInt("remove_ads_status", 1159)

    super.onCreate(savedInstanceState)
    WindowCompat.setDecorFitsSystemWindows(window, false)
    title = getString(R.string.qibla_activity)
    setContentView(R.layout.activity_qibla)
    // Routing back through finish() gives back presses the same exit animation.
    onBackPressedDispatcher.addCallback(this) { finish() }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    Timber.d("Qibla screen started")
  }
}
