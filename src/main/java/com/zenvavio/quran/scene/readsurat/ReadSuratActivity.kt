package com.zenvavio.quran.scene.readsurat

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import app.quran.Ayat
import app.quran.Numbered
import app.quran.Surat
import auth.credential.CallbackAdapter
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import com.zenvavio.quran.scene.readjuz.JuzPagerAdapter
import userdata.UserRepository
import zc.HijriDateFormatter

class ReadSuratActivity : ReadAyatGroupBaseActivity(), ak.b_2<Any> {
  private var fragmentDelegate: CallbackAdapter? = null

  lateinit var userRepository: UserRepositoryImpl

  private val viewModel: ReadSuratViewModel by viewModels()

  override fun getUserRepository(): UserRepository = userRepository

  override fun getDefaultViewModelProviderFactory() =
      HijriDateFormatter.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

  override fun createViewModel(): ReadAyatGroupViewModel = viewModel

  override fun createReadArguments(): Numbered {
    // From API 34 the typed overload is used. Below that, the safe cast turns a wrongly typed
    // extra into null.
    val surat = if (Build.VERSION.SDK_INT >= 34) {
      intent.getParcelableExtra("EXTRA_SURAT", Surat::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>("EXTRA_SURAT") as? Surat
    }
    // Throws if EXTRA_SURAT is missing or is not a Surat, so callers must always supply one.
    return surat!!
  }

  /**
   * Every item must be a Surat or the cast throws. The last argument is true when the first
   * configured locale's language is "ar".
   */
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
   * For example, number 2 with name "Al-Baqarah" gives "2. Al-Baqarah".
   */
  override fun buildTitle(ayatGroup: Numbered): String =
      (ayatGroup as Surat).let { "${it.number}. ${it.name}" }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val application: Application? = application
    if (application is ak.b_2<*>) {
      fragmentDelegate = this.getComponentManager().c()
      // The target is assigned only when the delegate is empty, so an existing target is kept.
      if (this.fragmentDelegate!!.isEmpty) {
        val creationExtras = this.defaultViewModelCreationExtras
        this.fragmentDelegate!!.target = creationExtras
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared on destroy so the delegate no longer holds this activity's creation extras.
    fragmentDelegate?.target = null
  }

  @Volatile
  private var componentManager: yj.b_2? = null
  /**
   * Double-checked locking on a volatile field creates at most one instance, even with concurrent
   * callers.
   */
  private fun getComponentManager(): yj.b_2 {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = yj.b_2(this)
        }
      }
    }
    return componentManager as yj.b_2
  }

  override fun b(): Any = getComponentManager().b()

  private val componentLock: Any = Any()

  private var injected: Boolean = false

  init {
    // Registered during construction so the listener runs once a context is available during
    // creation.
    addOnContextAvailableListener(ActivityInjector(this as ReadSuratActivity, 7))
  }

  companion object {
    @JvmField
    val DEFAULT_FLAGS: Int = 0
  }
}
