package com.zenvavio.quran.module.rennevex.service

import app.settings.SettingsReader
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.prayertime.ServiceComponent
import com.zenvavio.prayertime.quranAyatRepository
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.media3.session.MediaSessionService

/**
 * The recitation service's base: a media3 MediaSessionService whose fields are filled from the
 * app's graph (through its service component, RennevexDownloadService) before onCreate goes on.
 */
abstract class MediaSessionBaseService : MediaSessionService(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as RennevexDownloadService
            val container: DependencyContainer = (injector as ServiceComponent).singletonComponent
            val service = this as PlayRennevexAndroidService
            service.ayatRepository = quranAyatRepository(applicationContext)
            service.rennevexDownloadService = container.rennevexDownloadService
            service.playRennevexService = container.playRennevexService()
            service.settingsRepository = SettingsReader(applicationContext, 0)
            service.reciterManager = container.createReciterManager()
        }
        super.onCreate()
    }
}
