/*
 * Shows one juz in the shared ayat-group reading screen. It reads the juz from the launching
 * intent, builds a pager over the juz list and titles the page with the juz number. It also owns a
 * component manager, created lazily on first request, and a saved-state holder that is set in
 * onCreate and cleared in onDestroy.
 */
package com.zenvavio.quran.scene.readjuz

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import com.zenvavio.prayertime.ActivityInjector
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject

@AndroidEntryPoint
class ReadJuzActivity : ReadAyatGroupBaseActivity(), GeneratedComponentManagerHolder {

    // Its getter is renamed so it does not clash with getUserRepository() below.
    @Inject
    @get:JvmName("userRepositoryImpl")
    lateinit var userRepository: UserRepositoryImpl

    /**
     * Created on first access, through the factory returned by defaultViewModelProviderFactory
     * below.
     */
    private val juzViewModel: ReadJuzViewModel by viewModels()

    override fun createViewModel(): ReadAyatGroupViewModel = juzViewModel

    override fun createReadArguments(): Numbered {
        // From API 34 on, the typed getParcelableExtra is used; older releases use the deprecated
        // call with a safe cast. In both cases the trailing !! throws if the intent holds no Juz
        // under that key.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("EXTRA_SELECTED_JUZ", Juz::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("EXTRA_SELECTED_JUZ") as? Juz
        }!!
    }

    override fun createPageAdapter(
        ayatGroupList: List<Numbered>,
        ayatGroup: Numbered,
        ayat: Ayat?
    ): JuzPagerAdapter {
        // Every entry must be a Juz; any other Numbered throws ClassCastException here. The ayat,
        // possibly null, is passed on unchanged.
        return JuzPagerAdapter(this, ayatGroupList.map { it as Juz }, ayat)
    }

    override fun buildTitle(ayatGroup: Numbered): String {
        // The juz_number string resource formats the group's number into the title.
        return getString(R.string.juz_number, ayatGroup.number)
    }

    override fun getUserRepository(): UserRepositoryImpl = userRepository

    // Hilt's generated activity base is not in the sources: the component manager, the view-model
    // factory and the saved-state holder are kept here, as ReadSuratActivity keeps its own.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    // Set by ActivityInjector (kind 6), so the fields are filled once.
    @JvmField
    var componentInjected: Boolean = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is read only when the application is a GeneratedComponentManager. Otherwise
        // it stays null, and onDestroy skips the clear.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Extras are set only while the holder is invalid, so a valid holder keeps the extras
            // it already has.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()
}
