/*
 * Shows the notification settings for one prayer, chosen by the "prayer_kind" intent extra, as a
 * row of tabs over a ViewPager. onCreate loads the language setting, inflates the layout through
 * the binding and parses the extra into a PrayerKindEnum. It then titles the screen with that
 * prayer's name and picks the tab labels for that kind. The labels go to
 * NotificationSettingPagerAdapter, and the TabLayout is linked to the pager. The toolbar becomes
 * the action bar, and its up button closes the activity.
 */
package com.zenvavio.prayertime.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.adapter.NotificationSettingPagerAdapter
import com.zenvavio.prayertime.databinding.PrayerTimeNotificationActivityBinding
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.zenvavio.prayertime.util.AppUtil
import prayertime.util.PrayerTimeHelper
import timber.log.Timber

@AndroidEntryPoint
class PrayerNotificationSettingActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

  // The activity's component hosts the tabs' Hilt fragments; the activity itself receives nothing.
  private val componentManager by lazy { ActivityComponentManager(this) }

  /**
   * The component manager is lazy, so it is only built the first time a component is requested
   * here.
   */
  override fun generatedComponent(): Any = componentManager.generatedComponent()

  // Set once by ActivityInjector's default kind.
  @JvmField var injected = false

  private var viewPager: ViewPager? = null
  /**
   * Assigned from the intent extra in onCreate. Reading it before then throws.
   */
  private lateinit var prayerKind: PrayerKindEnum
  /**
   * Assigned inside inflateViewBinding, which must run before the toolbar is read further down.
   */
  private lateinit var viewBinding: PrayerTimeNotificationActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppUtil.loadLanguageSetting(this)

    setContentView(inflateViewBinding())

    // A missing extra fails on !!. A value that is not an exact constant name also throws, so
    // "FAJR" parses but "fajr" does not.
    prayerKind = PrayerKindEnum.valueOf(intent.getStringExtra("prayer_kind")!!)

    val title = getString(R.string.prayer_time_notification_page_title)
    // The page-title resource is a format pattern, and its placeholder receives the prayer's
    // display name.
    setTitle(title.format(PrayerTimeHelper.getPrayerName(this, prayerKind)))
    val tabs: Array<String>

    // Array order fixes tab order. FAJR gets 3 or 4 tabs, IMSAK and SUNRISE get 2, DHUHA gets 1,
    // DHUHR and JUMAH get 3, and every other kind gets 2.
    when (prayerKind) {
      PrayerKindEnum.FAJR -> {
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        // The preference defaults to false when unset, so Fajr shows three tabs until
        // "show_imsak2" is stored as true.
        val showImsak = preference.getBoolean("show_imsak2", false)
        if (showImsak) {
          Timber.d("fajr tabs with imsak")
          tabs = arrayOf(
            getString(R.string.prayer_time_on_prayer_time),
            getString(R.string.prayer_time_before_prayer_time),
            getString(R.string.prayer_time_suhoor_alarm),
            getString(R.string.prayer_time_imsak)
          )
        } else {
          Timber.d("fajr tabs")
          tabs = arrayOf(
            getString(R.string.prayer_time_on_prayer_time),
            getString(R.string.prayer_time_before_prayer_time),
            getString(R.string.prayer_time_suhoor_alarm)
          )
        }
      }

      PrayerKindEnum.IMSAK -> {
        tabs = arrayOf(
          getString(R.string.prayer_time_imsak),
          getString(R.string.prayer_time_suhoor_alarm)
        )
      }

      PrayerKindEnum.SUNRISE -> {
        tabs = arrayOf(
          getString(R.string.prayer_time_on_sunrise),
          getString(R.string.prayer_time_before_sunrise)
        )
      }

      PrayerKindEnum.DHUHA -> {
        tabs = arrayOf(
          getString(R.string.prayer_time_on_prayer_time)
        )
      }

      PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> {
        tabs = arrayOf(
          getString(R.string.prayer_time_on_prayer_time),
          getString(R.string.prayer_times_before_jumah),
          getString(R.string.prayer_time_before_prayer_time)
        )
      }

      else -> {
        tabs = arrayOf(
          getString(R.string.prayer_time_on_prayer_time),
          getString(R.string.prayer_time_before_prayer_time)
        )
      }
    }

    // The pager is looked up by id rather than taken from the binding.
    this.viewPager = findViewById<View>(R.id.prayer_time_notif_setting_viewpager) as ViewPager
    this.viewPager!!.adapter =
      NotificationSettingPagerAdapter(this, supportFragmentManager, tabs)
    setSupportActionBar(viewBinding.toolbar)
    // The !! calls rely on setSupportActionBar having installed the toolbar just above. The up
    // arrow reports android.R.id.home.
    supportActionBar!!.setHomeButtonEnabled(true)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    val tabLayout = findViewById<View>(R.id.tabs) as TabLayout
    // setupWithViewPager builds the tabs from the pager adapter's page titles and keeps tab
    // selection and page position in step.
    tabLayout.setupWithViewPager(this.viewPager)
    // Zero elevation keeps the action bar flush with the tab row below it.
    supportActionBar!!.elevation = 0f
  }

  /** Inflates the screen layout, checks that its required views exist and keeps the binding. */
  private fun inflateViewBinding(): ConstraintLayout {
    // The layout is inflated without a parent, and setContentView attaches the returned root
    // afterwards.
    val view = LayoutInflater.from(this).inflate(R.layout.prayer_time_notification_activity, null, false)
    // The binding checks appbar, viewpager, tabs and toolbar, and names the first absent view.
    viewBinding = PrayerTimeNotificationActivityBinding.bind(view)
    return viewBinding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up closes the screen with finish() instead of navigating to a parent activity. Every other
    // item goes to the superclass.
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}
