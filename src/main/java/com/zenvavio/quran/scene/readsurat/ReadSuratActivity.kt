/*
 * Hosts surat reading inside the shared ayat-group activity and also manages its own Hilt wiring.
 * The surat comes from the launching intent, each page is built by a JuzPagerAdapter over the
 * surat list, and the title joins number and name. Injection is queued from the constructor
 * through ActivityInjector, and the component manager is created lazily. onCreate keeps the
 * SavedStateHandleHolder so onDestroy can clear it.
 */
package com.zenvavio.quran.scene.readsurat

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.quran.Ayat
import app.quran.Numbered
import app.quran.Surat
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import com.zenvavio.quran.scene.readjuz.JuzPagerAdapter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

class ReadSuratActivity : ReadAyatGroupBaseActivity(), GeneratedComponentManagerHolder {
  /**
   * Set only in onCreate when the application is a GeneratedComponentManager; otherwise it stays
   * null and onDestroy skips the clear.
   */
  private var fragmentDelegate: SavedStateHandleHolder? = null

  // Its getter is renamed so it does not clash with getUserRepository() below.
  @get:JvmName("userRepositoryImpl")
  lateinit var userRepository: UserRepositoryImpl

  private val suratViewModel: ReadSuratViewModel by viewModels()

  override fun getUserRepository(): UserRepositoryImpl = userRepository

  /**
   * Wraps the default factory with Hilt's activity factory so view models such as suratViewModel
   * get their constructor dependencies.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun createViewModel(): ReadAyatGroupViewModel = suratViewModel

  override fun createReadArguments(): Numbered {
    val surat = if (Build.VERSION.SDK_INT >= 34) {
      intent.getParcelableExtra("EXTRA_SURAT", Surat::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>("EXTRA_SURAT") as? Surat
    }
    // Fails fast with a NullPointerException when the extra is missing or is not a Surat.
    return surat!!
  }

  override fun createPageAdapter(
      ayatGroupList: List<Numbered>,
      ayatGroup: Numbered,
      ayat: Ayat?
  ) = JuzPagerAdapter(
      this,
      ayatGroupList.map { it as Surat },
      ayat,
      resources.configuration.locales[0]?.language == "ar"
  )

  /**
   * For a Surat numbered 36 named "Yasin" this yields "36. Yasin"; any other Numbered throws
   * ClassCastException.
   */
  override fun buildTitle(ayatGroup: Numbered): String =
      (ayatGroup as Surat).let { "${it.number}. ${it.name}" }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val application: Application? = application
    if (application is GeneratedComponentManager<*>) {
      val holder = this.componentManager().savedStateHandleHolder
      fragmentDelegate = holder
      // The extras are assigned only when the holder has none, so existing extras are kept.
      if (holder.isInvalid) {
        val creationExtras = this.defaultViewModelCreationExtras
        holder.setExtras(creationExtras)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    fragmentDelegate?.clear()
  }

  @Volatile
  private var componentManager: ActivityComponentManager? = null
  /**
   * Double-checked locking: the volatile field lets later calls skip the lock, and the second
   * check stops two threads each creating a manager.
   */
  override fun componentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = ActivityComponentManager(this)
        }
      }
    }
    return componentManager as ActivityComponentManager
  }

  override fun generatedComponent(): Any = componentManager().generatedComponent()

  private val componentLock: Any = Any()

  @JvmField
  var injected: Boolean = false

  init {
    // Registered at construction so injection runs once a context is available, which happens
    // during the base onCreate before this class's onCreate body.
    addOnContextAvailableListener(ActivityInjector(this as ReadSuratActivity, 7))
  }

  companion object {
    @JvmField
    val DEFAULT_FLAGS: Int = 0
  }
}
